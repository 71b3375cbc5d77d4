/*
 * Converts GwEstablishment to and from JSON, including its nested address and an optional
 * intermediary that is itself a GwEstablishment. Both nested values are handed to the Gson
 * context, so the address goes through the adapter registered for GwAddress, and the intermediary
 * goes through the adapter for GwEstablishment, recursing as deep as the JSON nests. On decode
 * only legalName and establishmentType are required. The Values.Type strings are the wire names
 * for the two establishment types in both directions. getGsonAdapterAppliers returns the
 * deserializer and the serializer as two appliers.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.cps.others.gson.addOptional
import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.cps.others.gson.getOptionalJsonObject
import com.ixvaza.cps.others.gson.getStringOrThrow
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.model.gateway.GwAddress
import com.ixvaza.payments.transaction.model.gateway.GwEstablishment
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal object GwEstablishmentGsonAdapterDeclarations {

    /**
     * This message is passed to getStringOrThrow for a missing establishmentType and is also
     * thrown for an unrecognised one.
     */
    const val INVALID_TYPE_MESSAGE =
        "Invalid Establishment Type. The valid types are: END_MERCHANT and INTERMEDIARY"
    const val MISSING_LEGAL_NAME = "Missing legal name"


    internal object Values {
        object Type {
            const val END_MERCHANT = "END_MERCHANT"
            const val INTERMEDIARY = "INTERMEDIARY"
        }
    }

    internal class GwEstablishmentDeserializer : JsonDeserializer<GwEstablishment> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): GwEstablishment {
            val jsonObj = json.asJsonObject
            return GwEstablishment(
                address = jsonObj.getOptionalJsonObject("address")?.let {
                    context.deserialize(
                        it,
                        GwAddress::class.java
                    )
                },
                businessCategoryCode = jsonObj.getOptionalString("businessCategoryCode"),
                docNumber = jsonObj.getOptionalString("docNumber"),
                docType = jsonObj.getOptionalString("docType"),
                email = jsonObj.getOptionalString("email"),
                legalName = jsonObj.getStringOrThrow("legalName", MISSING_LEGAL_NAME),
                phoneNumber = jsonObj.getOptionalString("phoneNumber"),
                tradeName = jsonObj.getOptionalString("tradeName"),
                establishmentType = when (jsonObj.getStringOrThrow(
                    "establishmentType",
                    INVALID_TYPE_MESSAGE
                )) {
                    // Matching is exact and case-sensitive, so "end_merchant" misses both branches
                    // and throws with INVALID_TYPE_MESSAGE.
                    Values.Type.END_MERCHANT -> GwEstablishment.Type.EndMerchant
                    Values.Type.INTERMEDIARY -> GwEstablishment.Type.Intermediary
                    else -> throw JsonParseException(INVALID_TYPE_MESSAGE)
                },
                intermediary = jsonObj.getOptionalJsonObject("intermediary")?.let {
                    // The intermediary is decoded as a full GwEstablishment through the context.
                    // It therefore needs its own legalName and establishmentType, and it may nest
                    // a further intermediary.
                    context.deserialize(
                        it,
                        GwEstablishment::class.java
                    )
                }
            )
        }
    }

    internal class GwEstablishmentSerializer : JsonSerializer<GwEstablishment?> {

        /**
         * Maps each type back to the same Values.Type string the deserializer accepts, so
         * EndMerchant encodes as "END_MERCHANT" and decodes back to EndMerchant.
         */
        @Throws(JsonParseException::class)
        private fun encodeEstablishmentType(establishmentType: GwEstablishment.Type): JsonElement {
            return when (establishmentType) {
                GwEstablishment.Type.EndMerchant -> JsonPrimitive(Values.Type.END_MERCHANT)

                GwEstablishment.Type.Intermediary -> JsonPrimitive(Values.Type.INTERMEDIARY)

                else -> throw JsonParseException(INVALID_TYPE_MESSAGE)
            }
        }

        override fun serialize(
            src: GwEstablishment?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null establishment encodes as an empty JSON object. With a null context, the safe
            // calls hand null to addOptional for both address and intermediary.
            return JsonObject().apply {
                if (src != null) {
                    addOptional("address", context?.serialize(src.address))
                    addOptionalProperty("businessCategoryCode", src.businessCategoryCode)
                    addOptionalProperty("docNumber", src.docNumber)
                    addOptionalProperty("docType", src.docType)
                    addOptionalProperty("email", src.email)
                    addProperty("legalName", src.legalName)
                    addOptionalProperty("phoneNumber", src.phoneNumber)
                    addOptionalProperty("tradeName", src.tradeName)
                    add("establishmentType", encodeEstablishmentType(src.establishmentType))
                    // The intermediary is serialized through the context, so its fields, including
                    // any deeper intermediary, follow the serializer registered for
                    // GwEstablishment.
                    addOptional("intermediary", context?.serialize(src.intermediary))
                }
            }
        }
    }

    /**
     * The deserializer and serializer are returned as separate appliers for the same
     * GwEstablishment type, matching the pattern used for GwAddress.
     */
    fun getGsonAdapterAppliers(): List<GsonAdapterApplier> {
        return mutableListOf(
            GsonAdapterApplier.create<GwEstablishment>(GwEstablishmentDeserializer()),
            GsonAdapterApplier.create<GwEstablishment>(GwEstablishmentSerializer())
        )
    }
}
