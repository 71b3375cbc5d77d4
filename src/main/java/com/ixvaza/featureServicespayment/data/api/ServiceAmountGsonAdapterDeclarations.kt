/*
 * Converts a ServiceDetail to and from a flat JSON object holding an amount, a currency code and
 * an optional bill due date. The serializer writes the money and the date as primitives. The
 * deserializer rebuilds them, turning the currency code into a currency through the injected
 * CurrencyProvider.
 */
package com.ixvaza.featureServicespayment.data.api

import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.model.ixvaza.model.MaterialMoney
import app.prefs.parseDateTime
import lookup.CurrencyProvider
import java.lang.reflect.Type

object ServiceAmountGsonAdapterDeclarations {

    class ServiceDetailSerializer : JsonSerializer<ServiceDetail> {
        override fun serialize(
            src: ServiceDetail,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val amountObject = JsonObject()

            amountObject.addProperty("amount", src.materialMoney.getAmountOrZero())
            amountObject.addProperty("currency", src.materialMoney.currency.code)
            // The due date is written only when present, so readers must treat billDueDate as
            // optional.
            src.expirationDate?.let { amountObject.addProperty("billDueDate", it.toString()) }

            return amountObject
        }

    }

    class ServiceDetailDeserializer(private val currenciesProvider: CurrencyProvider) :
        JsonDeserializer<ServiceDetail> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ServiceDetail {
            val amountObject = json.asJsonObject

            // Gson's asDouble also parses numeric strings, so "amount": "12.50" yields 12.5; a
            // missing amount or currency key throws here.
            val amount = amountObject["amount"].asDouble
            val currencyCodeString = amountObject["currency"].asString
            val billDueDateString = amountObject.getOptionalString("billDueDate")

            val expirationDateTime = billDueDateString?.let { it.parseDateTime() }


            // The provider maps the raw code string to a currency before MaterialMoney is built
            // from it.
            val currency = currenciesProvider.getCurrencyFor(currencyCodeString)

            val paymentAmount = MaterialMoney(amount, currency)
            return ServiceDetail(expirationDateTime, paymentAmount)
        }
    }
}
