/*
 * Koin module that uses gsonAdapterApplier to register, under the name
 * "ConfirmationRequestSerializer", a Gson adapter that binds a new ConfirmationRequestSerializer
 * to the ConfirmationRequest type.
 */
package com.ixvaza.payments.services.confirmation.di

import com.ixvaza.payments.services.confirmation.api.gsonadapter.ConfirmationRequestGsonAdapterDeclarations
import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import gson.adapters.TypeAdapterRegistration as GsonAdapter
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

val gsonAdapterApplierModule = module {
    gsonAdapterApplier("ConfirmationRequestSerializer") {
        val serializer = ConfirmationRequestGsonAdapterDeclarations.ConfirmationRequestSerializer()
        GsonAdapter.toGsonAdapter<ConfirmationRequest>(serializer)
    }
}
