/*
 * Builds a CardlessConfirmation from a response whose fields all sit under a nested data object:
 * customer number, user, expiration date, description, retrieval reference number and a money
 * amount. The amount and its currency code are read by parseMoney and turned into MaterialMoney
 * with a currency from the injected CurrencyProvider.
 */
package com.telvavel.ixvaza.deserializers

import app.prefs.parseDateTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.model.ixvaza.mitaVan.model.CardlessConfirmation
import com.model.ixvaza.model.MaterialMoney
import lookup.CurrencyProvider
import java.lang.reflect.Type

class CardlessConfirmationDeserializer(val currenciesProvider: CurrencyProvider) : JsonDeserializer<CardlessConfirmation> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CardlessConfirmation {
        val jsonObject = json.asJsonObject
        val data = jsonObject.getAsJsonObject("data")

        // Each key is required: a missing key makes the lookup return null, and the following
        // asString call throws a NullPointerException.
        val customerNumber = data["customerNumber"].asString
        val userName = data["user"].asString
        val expirationDateString = data["expirationDate"].asString
        val expirationDate = expirationDateString.parseDateTime()
        val description = data["description"].asString
        val amount = parseMoney(data)
        val retrievalReferenceNumber = data["retrievalReferenceNumber"].asString
        return CardlessConfirmation(
            customerNumber = customerNumber,
            amount = amount,
            userName = userName,
            description = description,
            expirationDate = expirationDate,
            retrievalReferenceNumber = retrievalReferenceNumber
        )
    }


    /**
     * Reads totalAmount and currencyCode from the same data object rather than from a nested
     * amount object, so totalAmount 150.5 with currencyCode "ABC" becomes MaterialMoney(150.5,
     * currency returned for "ABC").
     */
    private fun parseMoney(cardlessJson: JsonObject): MaterialMoney {
        val amount = cardlessJson["totalAmount"].asDouble
        val currencyCode = cardlessJson["currencyCode"].asString
        val amountCurrency = currenciesProvider.getCurrencyFor(currencyCode)
        return MaterialMoney(amount, amountCurrency)
    }
}
