/*
 * Turns a server error body into one QRPaymentRemoteError subtype, chosen by the code of the first
 * entry in its errors array. Each of the four known codes maps to its own subtype, and the entry's
 * title and detail fill title and message.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters

import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentRemoteError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

object QRPaymentDataRemoteErrorGsonAdapterDeclarations {

    /**
     * Codes are lowercase and compared exactly, so "PENDING" would land in Other, not Pending.
     */
    object Keys {

        object ErrorType {


            const val UNSUPPORTED_MERCHANT = "unsupported_merchant"

            const val UNSUPPORTED_QR_CODE = "unsupported_qr_code"

            const val EMPTY_ORDER = "empty_order"

            const val PENDING = "pending"
        }
    }

    /**
     * Has no fields, so a single instance serves every error body.
     */
    class QRPaymentDataRemoteErrorDeserializer : JsonDeserializer<QRPaymentRemoteError> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): QRPaymentRemoteError {
            // The body must be an object with a non-empty errors array, since first() throws
            // NoSuchElementException on an empty one. Only the first element is read, and later
            // ones are ignored.
            val errorsArray = json.asJsonObject.getAsJsonArray("errors")
            // That first element must itself be an object, or asJsonObject throws
            // IllegalStateException.
            val error = errorsArray.first().asJsonObject
            val code = error.getOptionalString("code")
            val title = error.getOptionalString("title")
            val detail = error.getOptionalString("detail")
            // An unknown or missing code maps to Other, so new server codes still parse. title and
            // detail missing become empty texts.
            return when (code) {
                // Example: {"errors":[{"code":"empty_order","title":"T"}]} gives EmptyOrder(title
                // = "T", message = "").
                Keys.ErrorType.UNSUPPORTED_MERCHANT ->
                    QRPaymentRemoteError.UnsupportedMerchant(
                        title = title ?: "",
                        message = detail ?: "",
                    )
                Keys.ErrorType.UNSUPPORTED_QR_CODE ->
                    QRPaymentRemoteError.UnsupportedQRCode(
                        title = title ?: "",
                        message = detail ?: "",
                    )
                Keys.ErrorType.EMPTY_ORDER ->
                    QRPaymentRemoteError.EmptyOrder(
                        title = title ?: "",
                        message = detail ?: "",
                    )
                Keys.ErrorType.PENDING ->
                    QRPaymentRemoteError.Pending(
                        title = title ?: "",
                        message = detail ?: "",
                    )
                else ->
                    QRPaymentRemoteError.Other(
                        title = title ?: "",
                        message = detail ?: "",
                    )
            }
        }
    }
}
