/*
 * Turns an object with a numeric "amount" and a "currency" code into MaterialMoney, looking up the
 * code through the injected CurrencyProvider.
 */
package com.telvavel.ixvaza.deserializers.v2

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.model.ixvaza.model.MaterialMoney
import java.lang.reflect.Type
import kotlin.math.abs
import lookup.CurrencyProvider

class MovementAmountDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<MaterialMoney> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MaterialMoney {
        val jsonObject: JsonObject = json.asJsonObject

        val amount = jsonObject["amount"].asDouble
        val currencyCode = jsonObject["currency"].asString

        val currency = currenciesProvider.let { provider -> provider.getCurrencyFor(currencyCode) }
        // The amount is stored without its sign, so -40.0 becomes 40.0. Code that needs the
        // direction, such as AccountBalanceDeserializer, must read the raw "amount" itself.
        return MaterialMoney(abs(amount), currency)
    }
}
