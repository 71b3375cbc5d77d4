/*
 * Registers the CashInAccountCode deserializer and serializer with the Gson applier under separate
 * names, pairing each one with the same reflected Type. The anonymous TypeToken subclass captures
 * CashInAccountCode as that Type. Both adapters therefore target the type that the cash-in network
 * API returns.
 */
package com.ixvaza.featureCashIn.di

import com.ixvaza.featureCashIn.api.adapters.CashInAccountCodeGsonAdapterDeclarations
import com.ixvaza.featureCashIn.api.model.CashInAccountCode
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

val gsonAdapterApplierModule = module {

    gsonAdapterApplier("CashInAccountCodeDeserializer") {
        TypeAdapterRegistration(
            object :
                TypeToken<CashInAccountCode>() {}.type,
            CashInAccountCodeGsonAdapterDeclarations.CashInAccountCodeDeserializer()
        )
    }

    gsonAdapterApplier("CashInAccountCodeSerializer") {
        TypeAdapterRegistration(
            object :
                TypeToken<CashInAccountCode>() {}.type,
            CashInAccountCodeGsonAdapterDeclarations.CashInAccountCodeSerializer()
        )
    }

}
