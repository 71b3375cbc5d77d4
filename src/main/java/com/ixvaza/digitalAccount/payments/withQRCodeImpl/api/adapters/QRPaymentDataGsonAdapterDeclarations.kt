/*
 * Builds QRPaymentData from server JSON with a Gson deserializer, which uses a CurrencyProvider to
 * turn currency_code into a currency. The qr_type and status strings must each match one of two
 * accepted values, or parsing throws JsonParseException. merchant_name, total_amount and
 * min_amount fall back to an empty string or 0.0 when their optional getters return null.
 * max_amount stays null in that case, and every amount shares the one looked-up currency.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.api.adapters

import com.telvavel.ixvaza.core.getOptionalDouble
import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.model.ixvaza.model.MaterialMoney

import gson.adapters.getInt
import gson.adapters.getString

import lookup.CurrencyProvider

import java.lang.reflect.Type

object QRPaymentDataGsonAdapterDeclarations {

    /**
     * Each group keeps a JSON key name beside the string values it may hold. Values are matched
     * exactly, so a different letter case fails.
     */
    object Keys {

        object Type {

            const val QR_TYPE = "qr_type"

            const val STATIC = "STATIC"

            const val DYNAMIC = "DYNAMIC"
        }

        object Amount {

            const val CURRENCY_CODE = "currency_code"
            const val MIN_AMOUNT = "min_amount"
            const val MAX_AMOUNT = "max_amount"
            const val TOTAL_AMOUNT = "total_amount"

            object Status {

                const val STATUS = "status"
                const val OPEN_AMOUNT = "open_amount"
                const val CLOSED_AMOUNT = "closed_amount"
            }
        }
    }

    /**
     * The provider is held for the deserializer's lifetime, and its lookup runs once per parsed
     * object.
     */
    class QRPaymentDataDeserialize(private val currenciesProvider: CurrencyProvider) :
        JsonDeserializer<QRPaymentData> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): QRPaymentData {
            val json: JsonObject = json.asJsonObject
            val id = json.getInt("id")
            val type = parseType(json)
            val merchantName = json.getOptionalString("merchant_name") ?: ""
            val status = parseStatus(json)
            val currencyCode: String = json.getString(Keys.Amount.CURRENCY_CODE)
            val currency = currenciesProvider.getCurrencyFor(currencyCode)
            // Example: with total_amount 250.0 and neither min_amount nor max_amount, the result
            // has a default of 250.0, a minimum of 0.0 and a null maximum, all in the looked-up
            // currency.
            val total = json.getOptionalDouble(Keys.Amount.TOTAL_AMOUNT) ?: 0.0
            val totalAmount = MaterialMoney(total, currency)
            val min = json.getOptionalDouble(Keys.Amount.MIN_AMOUNT) ?: 0.0
            val minAmount = MaterialMoney(min, currency)
            // Unlike the total and the minimum, a missing maximum is not replaced by a number, so
            // callers get null instead of 0.0.
            val maxOptional = json.getOptionalDouble(Keys.Amount.MAX_AMOUNT)
            val maxAmount = maxOptional?.let { MaterialMoney(it, currency) }
            return QRPaymentData(
                id = id,
                type = type,
                merchantName = merchantName,
                payment = QRPaymentData.QRPaymentAmount(
                    mStatus = status,
                    mDefaultAmount = totalAmount,
                    minAmount = minAmount,
                    maxAmount = maxAmount,
                )
            )
        }

        private fun parseType(json: JsonObject): QRPaymentData.Type {
            val qr_type = json.getString(Keys.Type.QR_TYPE)
            return when (qr_type) {
                Keys.Type.STATIC -> QRPaymentData.Type.STATIC
                Keys.Type.DYNAMIC -> QRPaymentData.Type.DYNAMIC
                else -> throw JsonParseException("Unknown QRPayment.Type : ${qr_type}")
            }
        }

        private fun parseStatus(json: JsonObject): QRPaymentData.QRPaymentAmount.STATUS {
            val status: String? = json.getString(Keys.Amount.Status.STATUS)
            // Unlike the status mapping for payment responses, which falls back to ERROR, an
            // unexpected value here aborts the whole parse.
            return when (status) {
                Keys.Amount.Status.OPEN_AMOUNT -> QRPaymentData.QRPaymentAmount.STATUS.OPEN_AMOUNT
                Keys.Amount.Status.CLOSED_AMOUNT -> QRPaymentData.QRPaymentAmount.STATUS.CLOSED_AMOUNT
                else -> {
                    throw JsonParseException("Unknown QRPaymentData.Amount.STATUS : ${status}")
                }
            }
        }
    }


}
