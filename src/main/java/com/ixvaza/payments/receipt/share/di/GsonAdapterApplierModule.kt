/*
 * Contributes a Koin module that builds a ShareableLinkDeserializer and wraps it with the
 * ShareableReceipt type in a TypeAdapterRegistration, which gsonAdapterApplier then receives.
 */
package com.ixvaza.payments.receipt.share.di

import com.ixvaza.payments.receipt.share.api.adapter.ReceiptShareGsonAdapterDeclarations
import com.ixvaza.payments.receipt.share.model.ShareableReceipt
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

val gsonAdapterApplierModule = module {

    // Registers the deserializer for ShareableReceipt under its own name
    gsonAdapterApplier("ShareableLinkDeserializer") {
        val deserializer = ReceiptShareGsonAdapterDeclarations.ShareableLinkDeserializer()
        // The anonymous TypeToken subclass yields ShareableReceipt as a reflect Type, the key this
        // deserializer is paired with.
        TypeAdapterRegistration(
            object : TypeToken<ShareableReceipt>() {}.type,
            deserializer
        )
    }
}
