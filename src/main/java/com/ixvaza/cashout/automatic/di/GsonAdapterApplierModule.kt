/*
 * Contributes two named adapter registrations for AutomaticCashOutOption to Gson. One wraps the
 * deserializer declaration and one wraps the serializer declaration. Each is turned into a Gson
 * adapter by TypeAdapterRegistration.toGsonAdapter.
 */
package com.ixvaza.cashout.automatic.di

import com.ixvaza.cashout.automatic.api.AutomaticCashOutOption
import com.ixvaza.cashout.automatic.api.IsAutoCashoutEnabledGsonAdapterDeclarations
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

/**
 * Module registers Gson adapters.
 */
val gsonAdapterApplierModule = module {
    gsonAdapterApplier("IsAutoCashOutEnabledDeserializer") {
        TypeAdapterRegistration.toGsonAdapter<AutomaticCashOutOption>(
            IsAutoCashoutEnabledGsonAdapterDeclarations.IsAutoCashOutEnabledDeserializer()
        )
    }

    // The type argument must match the one at the deserializer so that both adapters apply to the
    // same class.
    gsonAdapterApplier("IsAutoCashOutEnabledSerializer") {
        TypeAdapterRegistration.toGsonAdapter<AutomaticCashOutOption>(
            IsAutoCashoutEnabledGsonAdapterDeclarations.IsAutoCashOutEnabledSerializer()
        )
    }
}
