/*
 * Builds a PaymentResult.Success from a successful payment response, taking the server TLV from
 * iccResponseTagsComplete or else from iccTags, upper-cased, along with a fixed tlv8A value.
 * Required id and total, plus optional card and authorization details, fill the rest. If reading a
 * required field throws, the exception is caught and returned as a Parsing failure whose message
 * is the exception's text.
 */
package com.telvavel.ixvaza.deserializers

import app.payment.tlv.PaymentResult
import app.payment.tlv.TlvResponse
import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale

class TransactionPaymentResultSuccessDeserializer : JsonDeserializer<PaymentResult> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentResult {
        // asJsonObject runs outside the try, so an input that is not a JSON object throws to the
        // caller instead of becoming a Parsing failure.
        val jsonObject = json.asJsonObject
        return try {
            PaymentResult.Success(
                serverTlvResponse = TlvResponse(
                    tlvFromServer = when {
                        jsonObject.has("iccResponseTagsComplete") -> jsonObject["iccResponseTagsComplete"].asString.uppercase(Locale.getDefault())
                        jsonObject.has("iccTags") -> jsonObject["iccTags"].asString.uppercase(Locale.getDefault())
                        else -> ""
                    },
                    tlv8A = "8A023030"
                ),
                id = jsonObject["id"].asInt,
                amountTotal = jsonObject["total"].asDouble,
                cardHolderName = jsonObject.getOptionalString("cardHolderName"),
                issuerImageUrl = jsonObject.getOptionalString("issuerImageUrl"),
                pan = jsonObject.getOptionalString("pan"),
                authorizationCode = jsonObject.getOptionalString("authorizationCode"),
                authenticationType = jsonObject.getOptionalString("authenticationType"),
                sdkData = jsonObject.getOptionalString("sdk"),
                referenceSaleId = jsonObject.getOptionalInt("referenceSaleId")
            )
        } catch (e: Exception) {
            PaymentResult.Failure(
                type = PaymentResult.FailureType.Parsing,
                message = e.toString(),
                serverTlvResponse = TlvResponse(
                    tlvFromServer = "",
                    tlv8A = "8A025A33"
                )
            )
        }
    }
}
