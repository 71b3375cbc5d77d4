/*
 * Decodes a card-details JSON object into AdditionalCardData for Gson. The brand is matched
 * case-insensitively against four names, the card type must be one of two exact names, and cvv is
 * passed through unchanged. The Values strings serve both as the accepted input names and as the
 * names stored in the resulting CardBrand. getGsonAdapterAppliers wraps the single deserializer in
 * a one-element list of GsonAdapterApplier.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.ixvaza.payments.transaction.model.AdditionalCardData
import com.ixvaza.payments.transaction.model.CardBrand
import com.ixvaza.payments.transaction.model.CardType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

internal object AdditionalCardDataGsonAdapterDeclarations {

    const val INVALID_CARD_BRAND_MESSAGE =
        "Invalid Card Brand. The valid types are: VISA, MASTER, MAESTRO and AMEX or null"
    const val INVALID_TYPE_MESSAGE =
        "Invalid Card Type. The valid types are: CREDIT and DEBIT"

    internal object Values {

        object CardBrand {
            const val VISA = "VISA"
            const val MASTER = "MASTER"
            const val MAESTRO = "MAESTRO"
            const val AMEX = "AMEX"
        }

        object CardType {
            const val CREDIT = "CREDIT"
            const val DEBIT = "DEBIT"
        }
    }

    internal class AdditionalCardDataDeserializer : JsonDeserializer<AdditionalCardData> {

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AdditionalCardData {
            val jsonObject = json.asJsonObject
            // The brand is upper-cased before matching, so "maestro" becomes MAESTRO and yields
            // CardBrand("MASTER"). An absent or unrecognised brand falls to else and leaves brand
            // null instead of failing.
            val brand = when (jsonObject.getOptionalString("brand")?.uppercase().orEmpty()) {
                Values.CardBrand.VISA -> CardBrand(Values.CardBrand.VISA)
                // Maestro cards are reported with the MASTER brand
                Values.CardBrand.MASTER,
                Values.CardBrand.MAESTRO -> CardBrand(Values.CardBrand.MASTER)
                Values.CardBrand.AMEX -> CardBrand(Values.CardBrand.AMEX)
                else -> null
            }
            // Unlike brand, cardType is not upper-cased, so "credit" misses both branches. Like an
            // absent value, it throws JsonParseException with INVALID_TYPE_MESSAGE.
            val type = when (jsonObject.getOptionalString("cardType").orEmpty()) {
                Values.CardType.DEBIT -> CardType.DEBIT
                Values.CardType.CREDIT -> CardType.CREDIT
                else -> throw JsonParseException(INVALID_TYPE_MESSAGE)
            }
            val cvv = jsonObject.getOptionalString("cvv")
            return AdditionalCardData(
                brand,
                type,
                cvv
            )
        }

    }

    fun getGsonAdapterAppliers(): List<GsonAdapterApplier> {
        return mutableListOf(
            GsonAdapterApplier.create<AdditionalCardData>(AdditionalCardDataDeserializer())
        )
    }
}
