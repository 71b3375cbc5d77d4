/*
 * Builds a CompanySuccessPayment from a JSON object. It first resolves "currencyCode" through the
 * injected CurrencyProvider, then reads every money amount with that currency. The top-level
 * object supplies "id" and "total". The balance and commission amounts come from a nested
 * "recharge" object, or from "service" when "recharge" is absent. The three private helpers only
 * choose that nested object, and deserialize calls them once per payment.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalMoney
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import lookup.CurrencyProvider
import java.lang.reflect.Type

class CompanySuccessPaymentDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<CompanySuccessPayment> {

    private fun getRechargeObject(data: JsonObject): JsonObject {
        return data["recharge"].asJsonObject
    }

    private fun getServiceObject(data: JsonObject): JsonObject {
        return data["service"].asJsonObject
    }

    private fun hasRecharge(data: JsonObject): Boolean {
        return data.has("recharge")
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CompanySuccessPayment {
        val data = json.asJsonObject

        val currencyCode = data["currencyCode"].asString
        val currency : MaterialCurrency = currenciesProvider.getCurrencyFor(currencyCode)

        // Recharge and service are the same
        val initialBalance : MaterialMoney?
        val total: MaterialMoney?
        val commission: MaterialMoney?
        val currentBalance: MaterialMoney?
        val destinationCurrentBalance: MaterialMoney?
        val id: Int

        id = data["id"].asInt
        total = data.getOptionalMoney("total", currency)

        // The check looks only for the key, so "recharge" wins whenever it is present. With
        // neither key, reading "service" fails and the exception leaves deserialize.
        val recharge = if(hasRecharge(data)) getRechargeObject(data) else getServiceObject(data)

        initialBalance = recharge.getOptionalMoney("initialBalance", currency)
        commission = recharge.getOptionalMoney("commission", currency)
        currentBalance = recharge.getOptionalMoney("currentBalance", currency)
        destinationCurrentBalance = recharge.getOptionalMoney("destinationCurrentBalance", currency)


        // Arguments are positional: total comes fifth, between currentBalance and
        // destinationCurrentBalance, not in the order the values were read.
        return CompanySuccessPayment(id,
                initialBalance,
                commission,
                currentBalance,
                total,
                destinationCurrentBalance
            )
    }
}
