/*
 * Parses the "data" array of a capabilities response into a list. Each element goes through the
 * context, and so through the registered Capability deserializer. Elements that throw
 * JsonParseException are printed and dropped. The list is then topped up with defaults for
 * BIOMETRIC and MAKE_TRANSACTION when the response lacks them, so both are always present in the
 * result.
 */
package com.telvavel.ixvaza.deserializers

import gson.adapters.TypeAdapterRegistration
import com.telvavel.ixvaza.model.Capability
import com.telvavel.ixvaza.model.CapabilityId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object CapabilityListGsonAdapterDeclarations {

    fun getDeserializers(): List<TypeAdapterRegistration> = listOf(
        TypeAdapterRegistration(object : TypeToken<ArrayList<Capability>>() {}.type, CapabilityListDeserializer())
    )

    class CapabilityListDeserializer : JsonDeserializer<ArrayList<Capability>> {

        /**
         * Verifies if the capabilities list already has a certain Capability element, given it's ID and returns the existence
         */
        private fun containsCapability(capabilities: ArrayList<Capability>, capabilityId: CapabilityId): Boolean {
            // The flag is set to true on the first element whose id matches, so the function
            // returns true when the id is present and false for an empty list.
            var isCapabilityMissing = false
            for (capability in capabilities) {
                if (capability.id == capabilityId) {
                    isCapabilityMissing = true
                    break
                }
            }
            return isCapabilityMissing
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ArrayList<Capability> {
            val capabilities = ArrayList<Capability>()

            // A missing or non-array "data" throws here, outside any try, and fails the whole
            // list.
            val items = json.asJsonObject["data"].asJsonArray
            for (item in items) {
                try {
                    // Only JsonParseException is caught, so other exceptions, such as a missing
                    // "attributes" object, abort the whole list. Duplicate ids in the response are
                    // all kept.
                    capabilities.add(context.deserialize(item, Capability::class.java))
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }
            }

            // Add default capabilities that are not included in the response.
            val biometricCapabilityId: CapabilityId = CapabilityId.BIOMETRIC
            // A missing biometric capability is added as inactive with an empty disable reason.
            // For example, a response holding only make_transaction ends up with that entry
            // followed by this default.
            if (containsCapability(capabilities, biometricCapabilityId).not()) {
                capabilities.add(
                    Capability(
                        id = biometricCapabilityId,
                        active = false,
                        disableReason = "",
                        currentlyDue = listOf()
                    )
                )
            }
            // A missing make_transaction capability is added as active with no disable reason, so
            // a response that omits it still allows transactions.
            val makeTransactionCapabilityId: CapabilityId = CapabilityId.MAKE_TRANSACTION
            if (containsCapability(capabilities, makeTransactionCapabilityId).not()) {
                capabilities.add(
                    Capability(
                        id = makeTransactionCapabilityId,
                        active = true,
                        disableReason = null,
                        currentlyDue = listOf()
                    )
                )
            }

            return capabilities
        }

    }

}
