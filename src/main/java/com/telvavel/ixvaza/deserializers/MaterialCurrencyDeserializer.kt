/*
 * Builds a MaterialCurrency from a JSON object's code, symbol, Spanish and English names and
 * exchange rate, using the exponent given at construction. A missing field fails with Gson's or
 * Kotlin's own exception. Only exceptions from the MaterialCurrency constructor are rewrapped as a
 * JsonParseException naming the code.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.model.ixvaza.model.MaterialCurrency
import java.lang.reflect.Type

class MaterialCurrencyDeserializer(
    private val exponent: MaterialCurrency.Exponent = MaterialCurrency.Exponent.TWO
) : JsonDeserializer<MaterialCurrency> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MaterialCurrency {

        // The fields are read outside the try, so their failures are not rewrapped.
        val jo = json.asJsonObject
        val code = jo["code"].asString
        val symbol = jo["symbol"].asString
        val nameEs = jo["es"].asString
        val nameEn = jo["en"].asString
        val exchangeRate = jo["exchangeRate"].asDouble
        try {
            return MaterialCurrency(
                code,
                symbol,
                nameEs,
                nameEn,
                exchangeRate,
                exponent
            )
        } catch (e: Exception) {
            // The original message is kept in the text, but the caught exception is not attached
            // as a cause.
            throw JsonParseException("Invalid currency code: $code. Exception: ${e.message}")
        }
    }
}
