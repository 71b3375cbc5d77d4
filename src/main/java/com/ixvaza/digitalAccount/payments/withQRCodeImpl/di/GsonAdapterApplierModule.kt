/*
 * Builds a Koin module that passes seven Gson adapter registrations to gsonAdapterApplier, one
 * call per adapter, each pairing a model type with a serializer or deserializer instance. Every
 * call gets its own string label and a lambda that returns a TypeAdapterRegistration, imported
 * here as GsonAdapter. Of the five model types, EMVQRCode and EMVQRCodePayment each get both a
 * serializer and a deserializer, while the other three only get a deserializer. Only the
 * QRPaymentData deserializer takes a constructor argument, and that argument comes from the Koin
 * graph.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.di

import com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters.EMVQRCodeGsonAdapterDeclarations
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters.EMVQRCodePaymentGsonAdapterDeclarations
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters.QRPaymentDataGsonAdapterDeclarations
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters.QRPaymentDataRemoteErrorGsonAdapterDeclarations
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters.QRPaymentResponseGsonAdapterDeclarations
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCode
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.EMVQRCodePayment
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentRemoteError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration as GsonAdapter
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

// Each adapter is registered with the full generic type captured by an anonymous TypeToken.
val gsonAdapterApplierModule = module {
    // The label repeats the declaring object and adapter class names; get() here resolves the
    // deserializer's argument from Koin whenever this lambda runs, so a matching definition must
    // already be loaded or resolution fails.
    this.gsonAdapterApplier(
        "QRPaymentDataGsonAdapterDeclarations.QRPaymentDataDeserialize") {
        GsonAdapter(
            object : TypeToken<QRPaymentData>() {}.type,
            QRPaymentDataGsonAdapterDeclarations.QRPaymentDataDeserialize(get())
        )
    }
    this.gsonAdapterApplier(
        "QRPaymentResponseGsonAdapterDeclarations.QRPaymentResponseDeserializer") {
        GsonAdapter(
            object : TypeToken<QRPaymentResponse>() {}.type,
            QRPaymentResponseGsonAdapterDeclarations.QRPaymentResponseDeserializer()
        )
    }
    this.gsonAdapterApplier(
        "QRPaymentDataRemoteErrorGsonAdapterDeclarations.QRPaymentDataRemoteErrorDeserializer") {
        GsonAdapter(
            object : TypeToken<QRPaymentRemoteError>() {}.type,
            QRPaymentDataRemoteErrorGsonAdapterDeclarations.QRPaymentDataRemoteErrorDeserializer()
        )
    }
    this.gsonAdapterApplier(
        "EMVQRCodeGsonAdapterDeclarations.EMVQRCodeDeserializer") {
        GsonAdapter(
            object : TypeToken<EMVQRCode>() {}.type,
            EMVQRCodeGsonAdapterDeclarations.EMVQRCodeDeserializer()
        )
    }
    // Same target type as the registration above, but a serializer under a separate label, so
    // EMVQRCode is handled both when reading and when writing JSON.
    this.gsonAdapterApplier(
        "EMVQRCodeGsonAdapterDeclarations.EMVQRCodeSerializer") {
        GsonAdapter(
            object : TypeToken<EMVQRCode>() {}.type,
            EMVQRCodeGsonAdapterDeclarations.EMVQRCodeSerializer()
        )
    }
    this.gsonAdapterApplier(
        "EMVQRCodePaymentGsonAdapterDeclarations.EMVQRCodePaymentDeserializer") {
        GsonAdapter(
            object : TypeToken<EMVQRCodePayment>() {}.type,
            EMVQRCodePaymentGsonAdapterDeclarations.EMVQRCodePaymentDeserializer()
        )
    }
    // Mirrors the EMVQRCode pair: EMVQRCodePayment gets both directions, each under a distinct
    // label.
    this.gsonAdapterApplier(
        "EMVQRCodePaymentGsonAdapterDeclarations.EMVQRCodePaymentSerializer") {
        GsonAdapter(
            object : TypeToken<EMVQRCodePayment>() {}.type,
            EMVQRCodePaymentGsonAdapterDeclarations.EMVQRCodePaymentSerializer()
        )
    }
}
