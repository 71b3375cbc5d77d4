/*
 * Koin module that registers the terms deserializer as a Gson adapter for TermsNeedSignResponse,
 * under a named applier entry.
 */
package com.ixvaza.terms_and_conditions.di

import com.ixvaza.terms_and_conditions.api.adapters.TermsAndConditionsGsonAdapterDeclarations
import com.ixvaza.terms_and_conditions.model.TermsNeedSignResponse
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

internal val gsonAdapterApplierModule = module {
    gsonAdapterApplier("TermsNeedSignResponseDeserializer") {
        val deserializer = TermsAndConditionsGsonAdapterDeclarations.TermsNeedSignDeserializer()
        // toGsonAdapter is reachable only inside the TypeAdapterRegistration scope, which is why
        // the call sits within with.
        with(TypeAdapterRegistration) {
            deserializer.toGsonAdapter<TermsNeedSignResponse>()
        }
    }
}
