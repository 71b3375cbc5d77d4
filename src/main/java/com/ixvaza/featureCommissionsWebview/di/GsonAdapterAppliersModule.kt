/*
 * Contributes two named Gson adapter appliers to Koin for CommissionsModel. One wraps the
 * deserializer and the other wraps the serializer from CommissionsGsonAdapterDeclarations.
 */
package com.ixvaza.featureCommissionsWebview.di

import com.ixvaza.featureCommissionsWebview.data.api.CommissionsGsonAdapterDeclarations
import com.ixvaza.featureCommissionsWebview.model.CommissionsModel
import gson.adapters.TypeAdapterRegistration
import gsonapplier.gsonAdapterApplier
import org.koin.dsl.module

// Registers the Gson deserializer and serializer for CommissionsModel
val gsonAdapterApplierModule = module {
    // Both entries target CommissionsModel, so only their name strings tell them apart.
    gsonAdapterApplier("CommissionsDeserializer") {
        TypeAdapterRegistration.toGsonAdapter<CommissionsModel>(CommissionsGsonAdapterDeclarations.CommissionsDeserializer())
    }
    gsonAdapterApplier("CommissionsSerializer") {
        TypeAdapterRegistration.toGsonAdapter<CommissionsModel>(CommissionsGsonAdapterDeclarations.CommissionsSerializer())
    }
}
