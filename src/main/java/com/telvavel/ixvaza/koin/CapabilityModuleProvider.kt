/*
 * Collects the Gson type adapter registrations from five capability-related declaration groups
 * into one list, in the order the addAll calls run.
 */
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
			// Each read of the getter builds a new list, so a caller that changes the result does
			// not affect later reads.
			val deserializers = mutableListOf<TypeAdapterRegistration>()
			deserializers.addAll(CapabilityListGsonAdapterDeclarations.getDeserializers())
			deserializers.addAll(CapabilityIdGsonAdapterDeclarations.getDeserializers())
			deserializers.addAll(CapabilityGsonAdapterDeclarations.getDeserializers())
			deserializers.addAll(DueIdGsonAdapterDeclarations.getDeserializers())
			deserializers.addAll(CapabilitiesErrorGsonAdapterDeclarations.getDeserializers())
			return deserializers
		}
}
