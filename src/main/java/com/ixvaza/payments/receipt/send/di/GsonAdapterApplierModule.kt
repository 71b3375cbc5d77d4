/*
 * Hands the custom SendReceiptRequest serializer to Gson through a Koin module, so request bodies
 * get the nested data/attributes layout.
 */
package com.ixvaza.payments.receipt.send.di

import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import com.ixvaza.payments.receipt.send.api.adapters.SendReceiptGsonAdapterDeclarations
import com.ixvaza.payments.receipt.send.api.models.SendReceiptRequest
import com.google.gson.reflect.TypeToken
import org.koin.core.module.Module
import org.koin.dsl.module

internal val gsonAdapterApplierModule: Module = module {
    gsonAdapterApplier("SendReceiptSerializer") {
        val sendReceiptSerializer = SendReceiptGsonAdapterDeclarations.SendReceiptRequestSerializer()
        // The anonymous TypeToken subclass captures SendReceiptRequest as the exact type the
        // serializer is bound to.
        TypeAdapterRegistration(
            object : TypeToken<SendReceiptRequest>() {}.type,
            sendReceiptSerializer
        )
    }
}
