/*
 * Builds the JSON bodies for the three transaction start requests with hand-written Gson
 * serializers. Each top-level serializer wraps its fields in {"data":{"attributes":{...}}} using
 * the key constants below, and a null source yields an empty object. The payment serializer passes
 * its card data and reader to the serialization context. Their nested shape therefore comes from
 * whichever adapters Gson holds for those types, such as the card data and reader serializers
 * declared here.
 */
package com.ixvaza.payments.services.transaction.start.api.gsonadapter

import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.AID
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.AMOUNT
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.BIN
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.CARD_DATA
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.FIRMWARE
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.INSTALLMENTS
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.PAYMENT_REFERENCE_ID
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.READER
import com.ixvaza.payments.services.transaction.start.api.gsonadapter.TransactionRequestGsonAdapterDeclarations.Keys.Attributes.SALE_ID
import com.ixvaza.payments.services.transaction.start.model.AnnulmentStartRequest
import com.ixvaza.payments.services.transaction.start.model.PaymentStartRequest
import com.ixvaza.payments.services.transaction.start.model.RefundStartRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal object TransactionRequestGsonAdapterDeclarations {

    /**
     * The string values, not the constant names, are the JSON keys written into request bodies;
     * for example, INSTALLMENTS writes "installmentId" and SALE_ID writes "saleUuid".
     */
    internal object Keys {
        internal object Attributes {

            internal const val CARD_DATA: String = "cardData"
            internal const val PAYMENT_REFERENCE_ID: String = "paymentRefNumber"
            internal const val AMOUNT: String = "amount"
            internal const val INSTALLMENTS: String = "installmentId"
            internal const val SALE_ID: String = "saleUuid"
            internal const val READER: String = "reader"

            internal const val FIRMWARE: String = "firmware"
            internal const val BIN: String = "bin"
            internal const val AID: String = "aid"
        }
    }

    /**
     * Produces
     * {"data":{"attributes":{"installmentId":…,"saleUuid":…,"cardData":{…},"reader":{…}}}} with
     * the keys in that order, because JsonObject keeps insertion order. Unlike the other
     * serializers here, context is non-null, because the nested fields depend on it.
     */
    internal class PaymentStartRequestSerializer : JsonSerializer<PaymentStartRequest> {
        override fun serialize(
            src: PaymentStartRequest?,
            typeOfSrc: Type?,
            context: JsonSerializationContext
        ): JsonElement = JsonObject().apply {
            src?.let {
                add(
                    "data",
                    JsonObject().apply {
                        add(
                            "attributes",
                            JsonObject().apply {
                                // cardData and reader go through context.serialize instead of
                                // being built inline, so Gson applies the adapter registered for
                                // their runtime types. With no adapter registered, Gson falls back
                                // to its reflective output based on field names.
                                val cardData = context.serialize(src.cardData)
                                val reader = context.serialize(src.reader)
                                addProperty(INSTALLMENTS, src.installments)
                                addProperty(SALE_ID, src.saleId)
                                add(CARD_DATA, cardData)
                                add(READER, reader)
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Writes bin unconditionally but adds aid only when it is non-null, so a card without an aid
     * gives just {"bin":…}. A null src gives {}.
     */
    internal class PaymentStartRequestCardDataSerializer : JsonSerializer<PaymentStartRequest.CardData> {
        override fun serialize(
            src: PaymentStartRequest.CardData?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement = JsonObject().apply {
            src?.also { cardData ->
                addProperty(BIN, cardData.bin)
                cardData.aid?.let { addProperty(AID, it) }
            }
        }
    }

    internal class PaymentStartRequestReaderSerializer : JsonSerializer<PaymentStartRequest.Reader> {
        override fun serialize(
            src: PaymentStartRequest.Reader?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement = JsonObject().apply {
            // Only firmwareVersion is written, under the key "firmware".
            src?.also { reader ->
                addProperty(FIRMWARE, reader.firmwareVersion)
            }
        }
    }

    /**
     * Uses the same data/attributes envelope as the payment body, with attributes
     * {"paymentRefNumber":…,"amount":…}. The context is not used, so nothing nested is delegated.
     */
    internal class RefundStartRequestSerializer : JsonSerializer<RefundStartRequest> {
        override fun serialize(
            src: RefundStartRequest?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement = JsonObject().apply {
            src?.let {
                add(
                    "data",
                    JsonObject().apply {
                        add(
                            "attributes",
                            JsonObject().apply {
                                addProperty(PAYMENT_REFERENCE_ID, src.paymentRefNumber)
                                addProperty(AMOUNT, src.amount)
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Differs from the refund body only in carrying no amount: the attributes hold just
     * "paymentRefNumber".
     */
    internal class AnnulmentStartRequestSerializer : JsonSerializer<AnnulmentStartRequest> {
        override fun serialize(
            src: AnnulmentStartRequest?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement = JsonObject().apply {
            src?.let {
                add(
                    "data",
                    JsonObject().apply {
                        add(
                            "attributes",
                            JsonObject().apply {
                                addProperty(PAYMENT_REFERENCE_ID, src.paymentRefNumber)
                            }
                        )
                    }
                )
            }
        }
    }
}
