/*
 * Gson serializer for card data that writes the card type and brand, an optional cvv and
 * expiration date, plain TLV data as a string, and sensitive data through the serialization
 * context. Unlike the other adapters here it is public and takes non-null parameters, so Gson must
 * always pass a context.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptional
import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.payments.transaction.model.gateway.GwCardInfo
import com.ixvaza.reader.model.extensions.toTlvString
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class GwCardInfoJsonAdapter : JsonSerializer<GwCardInfo> {
    private companion object {
        object Values {
            object Type {
                const val Credit = "CREDIT"
                const val Debit = "DEBIT"
            }
        }
    }

    override fun serialize(
        cardInfo: GwCardInfo,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = JsonObject().apply {
        // Only Credit and Debit are mapped, so any other card type leaves cardType out of the
        // object.
        when (cardInfo.cardType) {
            GwCardInfo.Type.Credit -> addProperty("cardType", Values.Type.Credit)
            GwCardInfo.Type.Debit -> addProperty("cardType", Values.Type.Debit)
            else -> {
            }
        }
        addProperty("brand", cardInfo.brand)

        addOptionalProperty("cvv", cardInfo.cvv)
        addOptionalProperty("expirationDate", cardInfo.expirationDate)

        // The TLV data is converted with toTlvString and written only when that gives a non-empty
        // string, so empty or unconvertible data leaves the key out.
        cardInfo.plainTlvData?.let {
            val plainTlvData = it.toTlvString()
            if (plainTlvData?.isNotEmpty() == true) {
                addProperty("plainTlvData", plainTlvData)
            }
        }

        addOptional("sensitiveData", context.serialize(cardInfo.sensitiveData))
    }
}
