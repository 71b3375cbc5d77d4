/*
 * Builds PaymentConstraints through its builder, setting only the fields the JSON carries. A
 * currency is resolved first, from "currencyCode" or DEFAULT_CURRENCY_CODE. That currency then
 * wraps the integer "minAmount" and "maxAmount" values as MaterialMoney. Length limits and the
 * "format" tag are read independently of the currency.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import app.payment3.PaymentConstraints
import lookup.CurrencyProvider
import java.lang.reflect.Type

class DataConstraintsDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<PaymentConstraints> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PaymentConstraints {

        val data = json.asJsonObject
        val builder = PaymentConstraints.PaymentConstraintsBuilder()
        val maxLength: Int?
        val minLength: Int?

        var currency : MaterialCurrency? = null

        // When "currencyCode" is absent the constant code is used, so the provider is always asked
        // for a currency.
        val currencyCode = if(json.asJsonObject.has("currencyCode")) json.asJsonObject["currencyCode"].asString  else DEFAULT_CURRENCY_CODE
        if (currencyCode != null) {
            currency = currenciesProvider.getCurrencyFor(currencyCode)
        }


        // An absent length leaves the builder untouched rather than passing null.
        maxLength = data.getOptionalInt("maxLength")
        maxLength?.let {
            builder.setMaxLength(it)
        }

        minLength = data.getOptionalInt("minLength")
        minLength?.let {
            builder.setMinLength(it)
        }
        if (currency != null) {


            // Amounts are read as integers and widened, so "minAmount": 5 becomes
            // MaterialMoney(5.0, currency).
            val minAmount = data.getOptionalInt("minAmount")
            minAmount?.let {
                builder.setMinAmount(MaterialMoney(it.toDouble(), currency))
            }

            val maxAmount = data.getOptionalInt("maxAmount")
            maxAmount?.let {
                builder.setMaxAmount(MaterialMoney(it.toDouble(), currency))
            }
        }

        val format = data.getOptionalString("format")
        // Matching is exact and case-sensitive. An absent or unlisted value, such as "Mobile",
        // sets no format on the builder.
        when (format) {
            "mobile" -> builder.setFormat(PaymentConstraints.InputFormat.Mobile)
            "number" -> builder.setFormat(PaymentConstraints.InputFormat.Number)
            "phone" -> builder.setFormat(PaymentConstraints.InputFormat.Phone)
            "document" -> builder.setFormat(PaymentConstraints.InputFormat.Document)
            "transport-card" -> builder.setFormat(PaymentConstraints.InputFormat.GarlaNor)
        }

        return builder.build()
    }

    companion object {
        @Deprecated("")
        const val DEFAULT_CURRENCY_CODE = "604"
    }

}
