/*
 * Builds a GarlaNorData from a JSON object with destinationNumber, balance, currencyCode and
 * status fields, pairing the balance with the currency that the injected CurrencyProvider returns
 * for the code.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.MaterialMoney
import java.lang.reflect.Type
import lookup.CurrencyProvider

class GarlaNorDataDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<GarlaNorData> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GarlaNorData {
        val jsonObject = json.asJsonObject
        // Each field is read with a required accessor, so a missing key throws here instead of
        // giving a default value.
        val destinationNumber = jsonObject["destinationNumber"].asString
        val balance = jsonObject["balance"].asDouble
        val currencyCode = jsonObject["currencyCode"].asString
        val status = jsonObject["status"].asString

        val materialMoney = MaterialMoney(
            balance,
            currenciesProvider.getCurrencyFor(currencyCode)
        )

        // Only the exact lowercase string "active" gives Active; any other status, including
        // "ACTIVE" or an empty string, maps to Inactive.
        return GarlaNorData(
            materialMoney,
            destinationNumber,
            status = if(status == "active") GarlaNorData.CardStatus.Active else GarlaNorData.CardStatus.Inactive
        )
    }
}
