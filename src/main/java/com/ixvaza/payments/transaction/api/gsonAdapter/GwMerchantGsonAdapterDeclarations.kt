/*
 * Registers a paired Gson deserializer and serializer for GwMerchant that map its Type to and from
 * the AGGREGATOR and SELLER wire strings. getGsonAdapterAppliers returns both adapters under the
 * same GwMerchant type token, so a caller can apply them to one Gson builder. Reading needs
 * merchantId and a known merchantType. Name, fiid and logicalNetwork are optional both when
 * reading and when writing.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.cps.others.gson.getStringOrThrow
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GwMerchantGsonAdapterDeclarations {
    const val MISSING_ID = "Missing ID"
    /**
     * The message is built from the wire constants, so it ends in "AGGREGATOR and SELLER". The
     * deserializer also uses it as the error for an absent merchantType.
     */
    const val INVALID_TYPE_MESSAGE = "Invalid Merchant Type. The valid types are: ${Values.Type.Aggregator} and ${Values.Type.Seller}"

    // Wire values of the merchant type
    object Values {
        object Type {
            const val Aggregator = "AGGREGATOR"
            const val Seller = "SELLER"
        }
    }

    /**
     * Builds a new list on each call, with the deserializer applier first and the serializer
     * second, both keyed to GwMerchant.
     */
    fun getGsonAdapterAppliers(): MutableList<GsonAdapterApplier> {

        return mutableListOf<GsonAdapterApplier>().apply {
            add(
                GsonAdapterApplier(
                    object : TypeToken<GwMerchant>() {}.type,
                    GwMerchantDeserializer()
                )
            )

            add(
                GsonAdapterApplier(
                    object : TypeToken<GwMerchant>() {}.type,
                    GwMerchantSerializer()
                )
            )
        }
    }

    class GwMerchantDeserializer() : JsonDeserializer<GwMerchant> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ) = json.asJsonObject.run {
            val id = getStringOrThrow("merchantId", MISSING_ID)
            val name = getOptionalString("merchantName")
            // Matching is exact and case-sensitive: "SELLER" maps to Seller, while "seller" or
            // "RETAILER" throws JsonParseException with INVALID_TYPE_MESSAGE.
            val type = getStringOrThrow("merchantType", INVALID_TYPE_MESSAGE).run {
                when (this) {
                    Values.Type.Seller -> GwMerchant.Type.Seller
                    Values.Type.Aggregator -> GwMerchant.Type.Aggregator
                    else -> throw JsonParseException(INVALID_TYPE_MESSAGE)
                }
            }
            val fiid = getOptionalString("fiid")
            val logicalNetwork = getOptionalString("logicalNetwork")

            GwMerchant(
                id = id,
                type = type,
                name = name,
                fiid = fiid,
                logicalNetwork = logicalNetwork
            )
        }
    }

    class GwMerchantSerializer : JsonSerializer<GwMerchant> {

        override fun serialize(
            src: GwMerchant?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {

            return JsonObject().apply {
                // A null source gives an empty JSON object, not JSON null.
                if (src != null) {
                    // Only Aggregator and Seller are written; any other type leaves merchantType
                    // out of the output.
                    when (src.type) {
                        GwMerchant.Type.Aggregator -> addProperty("merchantType", Values.Type.Aggregator)
                        GwMerchant.Type.Seller -> addProperty("merchantType", Values.Type.Seller)
                        else -> {

                        }
                    }
                    addProperty("merchantId", src.id)
                    // Null optional fields are left out instead of being written as null, which
                    // matches the optional reads in the deserializer.
                    src.name?.run { addProperty("merchantName", this) }
                    src.fiid?.run { addProperty("fiid", this) }
                    src.logicalNetwork?.run { addProperty("logicalNetwork", this) }
                }
            }
        }
    }
}
