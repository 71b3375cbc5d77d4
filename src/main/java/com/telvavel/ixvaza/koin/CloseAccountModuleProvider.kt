/*
 * Exposes the close-account Gson type adapter registrations as a new mutable list, built again on
 * every read of deserializers.
 */
package com.telvavel.ixvaza.koin

import com.telvavel.ixvaza.deserializers.CloseAccountActionsGsonAdapterDeclarations
import gson.adapters.TypeAdapterRegistration

object CloseAccountModuleProvider {
	val deserializers: MutableList<TypeAdapterRegistration>
		get() {
			val deserializers = mutableListOf<TypeAdapterRegistration>()
			deserializers.addAll(CloseAccountActionsGsonAdapterDeclarations.getDeserializers())
			return deserializers
		}
}
