/*
 * Parses the payment confirmation JSON into QRPaymentResponse with a Gson deserializer. status
 * maps to COMPLETED or PENDING, and any other string becomes ERROR instead of failing. id_movement
 * is the only field read with an optional getter, so it may be null, while id, merchant_name and
 * id_debin use the plain getters.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters

import com.telvavel.ixvaza.core.getOptionalInt
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import gson.adapters.getInt
import gson.adapters.getString

import java.lang.reflect.Type

object QRPaymentResponseGsonAdapterDeclarations {

    object Keys {

        /**
         * key names the JSON field, and COMPLETED and PENDING are its accepted values, matched
         * case-sensitively.
         */
        object Status {

            const val key = "status"
            const val COMPLETED = "COMPLETED"
            const val PENDING = "PENDING"
        }
    }

    class QRPaymentResponseDeserializer : JsonDeserializer<QRPaymentResponse> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): QRPaymentResponse {
            val json: JsonObject = json.asJsonObject
            val status = parseStatus(json.getString(Keys.Status.key))
            val id = json.getInt("id")
            val merchantName = json.getString("merchant_name")
            // id_debin is read as text, while id is read as an integer.
            val debinId =  json.getString("id_debin")
            val movementId = json.getOptionalInt("id_movement")
            return QRPaymentResponse(
                status = status,
                id = id,
                merchantName = merchantName,
                idDebin = debinId,
                idMovement = movementId,
            )
        }

        /**
         * Example: "completed" and "FAILED" both yield ERROR, because only the exact uppercase
         * strings match.
         */
        private fun parseStatus(status: String): QRPaymentResponse.STATUS {
            return when (status) {
                Keys.Status.COMPLETED -> QRPaymentResponse.STATUS.COMPLETED
                Keys.Status.PENDING -> QRPaymentResponse.STATUS.PENDING
                else -> QRPaymentResponse.STATUS.ERROR
            }
        }
    }


}
