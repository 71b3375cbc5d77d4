/*
 * Maps the data array of a charge-options response to a list of MoneyOperationState.Amount2, with
 * one entry per array element in array order. Each entry pairs the element's integer id with its
 * amount in the currency the CurrencyProvider returns.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.MaterialMoney
import lookup.CurrencyProvider
import walletpay.MoneyOperationState
import java.lang.reflect.Type
import java.util.ArrayList

class ChargeOptionDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<ArrayList<MoneyOperationState.Amount2>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ArrayList<MoneyOperationState.Amount2> {
        val charges: ArrayList<MoneyOperationState.Amount2> = ArrayList()
        val jsonChargesArray = json.asJsonObject.get("data").asJsonArray

        jsonChargesArray.forEach { chargeJson ->
            val id = chargeJson.asJsonObject.get("id").asInt
            val amount = chargeJson.asJsonObject.get("amount").asString.toDouble()
            // the currency is always forced to code 032
            chargeJson.asJsonObject.addProperty("currencyCode", "032")
            // addProperty replaces any currencyCode inside the caller's JSON tree, so the value
            // read back here is the one just written, and the change stays visible to anything
            // else holding json.
            val currencyCode = chargeJson.asJsonObject.get("currencyCode").asString
            val currency = currenciesProvider.getCurrencyFor(currencyCode)
            val amountOption = MoneyOperationState.Amount2(id, MaterialMoney(amount, currency))

            charges.add(amountOption)
        }
        return charges
    }

}
