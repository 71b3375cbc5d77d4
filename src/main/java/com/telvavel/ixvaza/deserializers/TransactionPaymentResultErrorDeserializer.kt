/*
 * Maps an error payload's response.code and response.message to a PaymentResult.Failure with a
 * matching FailureType. Codes 789, 806, 807 and 723 get their own types, and any other code
 * becomes Other with a fixed serverTlvResponse. Any exception while reading, such as a missing
 * response object or a non-numeric code, is caught and turned into a Parsing failure with an empty
 * message.
 */
package com.telvavel.ixvaza.deserializers

import app.payment.tlv.PaymentResult
import app.payment.tlv.TlvResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TransactionPaymentResultErrorDeserializer : JsonDeserializer<PaymentResult> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentResult {
        return try {
            val response = json.asJsonObject["response"].asJsonObject
            val message = response["message"].asString
            // The message is read before the code, so a missing message also lands in the catch
            // branch, even for a listed code.
            when (response["code"].asInt) {
                789 -> PaymentResult.Failure(
                    type = PaymentResult.FailureType.PeiTokenRequired,
                    message = message,
                )
                806 -> PaymentResult.Failure(
                    type = PaymentResult.FailureType.LimitTransactionReached,
                    message = message,
                )
                807 -> PaymentResult.Failure(
                    type = PaymentResult.FailureType.LimitAmountReached,
                    message = message,
                )
                723 -> PaymentResult.Failure(
                    type = PaymentResult.FailureType.PossibleDuplicate,
                    message = message,
                )
                else -> PaymentResult.Failure(
                    type = PaymentResult.FailureType.Other,
                    message = message,
                    serverTlvResponse = TlvResponse(
                        tlvFromServer = "",
                        tlv8A = "8A023035"
                    )
                )
            }
        } catch (e: Exception) {
            // This Parsing failure carries a different fixed tlv8A value from the Other branch, so
            // the two outcomes stay distinguishable downstream.
            PaymentResult.Failure(
                type = PaymentResult.FailureType.Parsing,
                message = "",
                serverTlvResponse = TlvResponse(
                    tlvFromServer = "",
                    tlv8A = "8A025A33"
                )
            )
        }
    }
}
