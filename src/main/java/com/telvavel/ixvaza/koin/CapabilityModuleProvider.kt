package com.telvavel.ixvaza.koin

import com.telvavel.ixvaza.deserializers.CapabilitiesErrorGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.CapabilityGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.CapabilityIdGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.CapabilityListGsonAdapterDeclarations
import com.telvavel.ixvaza.deserializers.DueIdGsonAdapterDeclarations
import gson.adapters.TypeAdapterRegistration

object CapabilityModuleProvider {
	val deserializers: MutableList<TypeAdapterRegistration>
		get() {
			val deserializers = mutableListOf<TypeAdapterRegistration>()
			deserializers.addAll(CapabilityListGsonAdapterDeclarations.deserializers)
			deserializers.addAll(CapabilityIdGsonAdapterDeclarations.deserializers)
			deserializers.addAll(CapabilityGsonAdapterDeclarations.deserializers)
			deserializers.addAll(DueIdGsonAdapterDeclarations.deserializers)
			deserializers.addAll(CapabilitiesErrorGsonAdapterDeclarations.deserializers)
			return deserializers
		}
}
