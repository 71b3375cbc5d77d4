/*
 * Converts gateway addresses between GwAddress and JSON in both directions. Decoding requires
 * city, countryCode, postalCode and state, each read through getStringOrThrow with its own
 * MISSING_* message, while either address line may be absent. Encoding writes the same six keys,
 * so a decoded address re-encodes under identical field names. getGsonAdapterAppliers returns the
 * deserializer and the serializer as two separate appliers for GwAddress.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.cps.others.gson.getStringOrThrow
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.model.gateway.GwAddress
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal object GwAddressGsonAdapterDeclarations {

    const val MISSING_CITY = "Missing city"
    const val MISSING_COUNTRY_CODE = "Missing country code"
    const val MISSING_POSTAL_CODE = "Missing postal code"
    const val MISSING_STATE_CODE = "Missing state code"

    class GwAddressDeserializer : JsonDeserializer<GwAddress> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): GwAddress {
            val jsonObj = json.asJsonObject
            return GwAddress(
                addressLine1 = jsonObj.getOptionalString("addressLine1"),
                addressLine2 = jsonObj.getOptionalString("addressLine2"),
                city = jsonObj.getStringOrThrow("city", MISSING_CITY),
                countryCode = jsonObj.getStringOrThrow("countryCode", MISSING_COUNTRY_CODE),
                postalCode = jsonObj.getStringOrThrow("postalCode", MISSING_POSTAL_CODE),
                state = jsonObj.getStringOrThrow("state", MISSING_STATE_CODE)
            )
        }
    }

    class GwAddressSerializer : JsonSerializer<GwAddress?> {

        override fun serialize(
            src: GwAddress?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null address encodes as an empty JSON object, not as JSON null.
            return JsonObject().apply {
                if (src != null) {
                    // The two address lines go through addOptionalProperty, while the four fields
                    // the deserializer requires are always written with addProperty.
                    addOptionalProperty("addressLine1", src.addressLine1)
                    addOptionalProperty("addressLine2", src.addressLine2)
                    addProperty("city", src.city)
                    addProperty("countryCode", src.countryCode)
                    addProperty("postalCode", src.postalCode)
                    addProperty("state", src.state)
                }
            }
        }
    }

    /**
     * Decoding and encoding are registered as two appliers for the same GwAddress type rather than
     * as one combined adapter.
     */
    fun getGsonAdapterAppliers(): List<GsonAdapterApplier> {
        return mutableListOf(
            GsonAdapterApplier.create<GwAddress>(GwAddressDeserializer()),
            GsonAdapterApplier.create<GwAddress>(GwAddressSerializer())
        )
    }
}
