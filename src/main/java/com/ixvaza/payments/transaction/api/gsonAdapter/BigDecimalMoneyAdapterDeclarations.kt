/*
 * Decodes a money JSON object, made of an amount and a nested currency object, into
 * BigDecimalMoney with two fractional digits and MaterialCurrency.Exponent.TWO. Any exception
 * raised inside the body, including one for a missing field, is rethrown as JsonParseException
 * carrying the original message.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.others.gson.getOptionalDouble
import com.ixvaza.cps.others.gson.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.math.BigDecimal

internal object BigDecimalMoneyAdapterDeclarations {

    class BigDecimalMoneyAdapterDeserializer : JsonDeserializer<BigDecimalMoney> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): BigDecimalMoney {
            val jsonObject = json.asJsonObject
            try {
                // The !! turns a missing amount into an exception that the catch below converts.
                val amount = jsonObject.getOptionalDouble("amount")!!
                val currencyObj = jsonObject["currency"].asJsonObject
                val currency = currencyObj.getOptionalString("numericCode")
                val alphaCode = currencyObj.getOptionalString("alphabeticCode")
                val symbol = currencyObj.getOptionalString("symbol")
                // The amount passes through its Double string form, so 12.5 becomes 12.50. An
                // amount such as 12.345 cannot reach scale 2 without rounding, so setScale throws
                // and the catch reports it. numericCode and symbol are both required by the !!
                // checks.
                return BigDecimalMoney(
                    BigDecimal(amount.toString()).setScale(2),
                    MaterialCurrency(
                        currency!!,
                        symbol!!,
                        MaterialCurrency.Exponent.TWO
                    )
                )
            } catch (ex: Exception) {
                throw JsonParseException(ex.message)
            }
        }
    }
}
