/*
 * Registers three Gson adapters with gsonAdapterApplier, each under its own name. Each
 * registration pairs a Type from an anonymous TypeToken with one adapter from the declarations
 * objects. RechargesServicesModel gets both a deserializer and a serializer, while
 * RechargesServicesRemoteError gets only a deserializer.
 */
package com.ixvaza.featureRechargesPaymentWebview.di

import gsonapplier.gsonAdapterApplier
import com.ixvaza.featureRechargesPaymentWebview.data.api.RechargesServicesErrorGsonAdapterDeclarations
import com.ixvaza.featureRechargesPaymentWebview.data.api.RechargesServicesGsonAdapterDeclarations
import com.ixvaza.featureRechargesPaymentWebview.data.remote.RechargesServicesRemoteError
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import org.koin.dsl.module

val gsonAdapterApplierModule = module {
    // Kotlin's nullable marker does not appear in the Java Type, so this token still yields the
    // plain RechargesServicesModel class.
    gsonAdapterApplier("RechargesServicesDeserializer") {
        TypeAdapterRegistration(
            object : TypeToken<RechargesServicesModel?>() {}.type,
            RechargesServicesGsonAdapterDeclarations.RechargesServicesDeserializer()
        )
    }
    gsonAdapterApplier("RechargesServicesSerializer") {
        TypeAdapterRegistration(
            object : TypeToken<RechargesServicesModel?>() {}.type,
            RechargesServicesGsonAdapterDeclarations.RechargesServicesSerializer()
        )
    }
    // The error type is only ever read from responses, so no serializer is registered for it.
    gsonAdapterApplier("RechargesServicesErrorDeserializer") {
        TypeAdapterRegistration(
            object : TypeToken<RechargesServicesRemoteError?>() {}.type,
            RechargesServicesErrorGsonAdapterDeclarations.RechargesServicesErrorDeserializer()
        )
    }
}
