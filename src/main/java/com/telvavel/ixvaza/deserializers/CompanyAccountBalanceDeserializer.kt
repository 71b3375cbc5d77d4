/*
 * Builds a CompanyAccountBalance from the data object of a balance response. It pairs the
 * complementaryCode string with the balance amount as MaterialMoney, in the currency the
 * CurrencyProvider returns for currencyCode.
 */
package com.telvavel.ixvaza.deserializers

import app.payment3.CompanyAccountBalance
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.MaterialMoney
import lookup.CurrencyProvider
import java.lang.reflect.Type

class CompanyAccountBalanceDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<CompanyAccountBalance> {

	override fun deserialize(
		json: JsonElement,
		typeOfT: Type,
		context: JsonDeserializationContext
	): CompanyAccountBalance {
		val jsonObject = json.asJsonObject

		val data = jsonObject.get("data").asJsonObject

		val amount = data.get("balance").asDouble
		val currencyCode = data.get("currencyCode").asString
		// The customer number comes from the complementaryCode key, not from a customerNumber key.
		// All three keys are required, and a missing one throws on the as-call.
		val customerNumber = data.get("complementaryCode").asString

		val currency = currenciesProvider.getCurrencyFor(currencyCode)

		val balance = MaterialMoney(amount, currency)
		val customerNumber2 = (customerNumber)

		return CompanyAccountBalance(customerNumber2, balance)
	}
}
