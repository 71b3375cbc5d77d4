/*
 * Builds a Capability from the "attributes" object of each element. The id and the currentlyDue
 * list are handed back to the Gson context, so they use whatever deserializers are registered for
 * CapabilityId and DueId, such as the CapabilityId mapping, on the same Gson. getDeserializers
 * pairs the Capability type with this deserializer for registration.
 */
package com.telvavel.ixvaza.deserializers

import gson.adapters.TypeAdapterRegistration
import com.telvavel.ixvaza.model.Capability
import com.telvavel.ixvaza.model.CapabilityId
import com.telvavel.ixvaza.model.DueId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object CapabilityGsonAdapterDeclarations {


    fun getDeserializers(): List<TypeAdapterRegistration> = listOf(
        TypeAdapterRegistration(object : TypeToken<Capability>() {}.type, CapabilityDeserializer())
    )

    class CapabilityDeserializer : JsonDeserializer<Capability> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Capability =
            with(
                json.asJsonObject["attributes"].asJsonObject
            ) {
                val activeJsonElement = get("active")
                val idJsonElement = get("_id")
                val disableReasonJsonElement = get("disableReason")
                val currentlyDueJsonElement = get("currentlyDue")

                // Only "active" and "_id" are required, and the JsonParseException thrown here is
                // the type CapabilityListDeserializer catches to drop a single element.
                if (activeJsonElement == null || idJsonElement == null) {
                    throw JsonParseException("Required param is null")
                }
                val id: CapabilityId = context.deserialize(idJsonElement, CapabilityId::class.java)
                // An absent "currentlyDue" becomes an empty list in the constructor call below,
                // never null.
                val dueIds: List<DueId>? = if (currentlyDueJsonElement != null) {
                    context.deserialize<ArrayList<DueId>>(
                        currentlyDueJsonElement,
                        object : TypeToken<ArrayList<DueId>>() {}.type
                    )
                } else null
                // An absent "disableReason" stays null, unlike the empty string used by the
                // biometric default in CapabilityListDeserializer.
                val disableReason: String? = disableReasonJsonElement?.asString
                Capability(id, activeJsonElement.asBoolean, disableReason, dueIds ?: emptyList())
            }
    }

}
