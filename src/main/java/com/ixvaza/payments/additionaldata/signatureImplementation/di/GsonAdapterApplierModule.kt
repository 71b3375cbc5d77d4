/*
 * Registers SignatureImageSerializer with Gson through a Koin module. Any SignatureImage is then
 * written in the nested data and attributes shape.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.di

import com.ixvaza.payments.additionaldata.signatureImplementation.api.adapters.SignatureGsonAdapterDeclarations
import com.ixvaza.payments.additionaldata.signatureImplementation.model.SignatureImage
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

internal val gsonAdapterApplierModule =
    module {
        gsonAdapterApplier("SignatureImageSerializer") {
            val serializer =
                SignatureGsonAdapterDeclarations.SignatureImageSerializer()
            // The anonymous TypeToken subclass captures SignatureImage's Type for the registration
            // that follows.
            val type = object : TypeToken<SignatureImage>() {}.type
            TypeAdapterRegistration(type, serializer)
        }
    }
