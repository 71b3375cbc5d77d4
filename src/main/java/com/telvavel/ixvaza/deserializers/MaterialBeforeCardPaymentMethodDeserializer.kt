/*
 * Turns one payment-method JSON object into a PaymentMethod with its installments. When the
 * payload names a currency, it also sets one looked up through the injected CurrencyProvider.
 * deserialize reads the top-level fields, builds the installment list through parseInstallment,
 * then sets currency on the finished object. Options have no types or promotions here: each
 * becomes either a plain count or a tagged installment.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.payment.PaymentMethod2 as PaymentMethod
import fees.SimpleInstallment
import fees.TaggedInstallment
import fees.Installment2 as Installment
import lookup.CurrencyProvider
import java.lang.reflect.Type
import java.util.ArrayList

class MaterialBeforeCardPaymentMethodDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<PaymentMethod> {
    private companion object {
        object Keys {
            object PaymentOption {
                const val INSTALLMENT_ID = "installmentId"
                const val INSTALLMENT = "installment"
                const val NAME = "name"
            }
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PaymentMethod {
        val jsonObj = json.asJsonObject

        // The method-level installmentId defaults to 0 when absent; parseInstallment reads the
        // same key again from the raw object for options that lack their own id.
        val id = jsonObj.getOptionalInt(Keys.PaymentOption.INSTALLMENT_ID) ?: 0
        val name = jsonObj.get(Keys.PaymentOption.NAME).asString
        val typeImageAttr = if (jsonObj.has("imageSmallUrl")) "imageSmallUrl" else "imageUrl"
        val imageSmallUrl = json.asJsonObject.get(typeImageAttr).asString
        val type = jsonObj.get("type").asString

        // Add all available installments
        val installments = ArrayList<Installment>()
        // A missing "installments" key leaves the list empty instead of failing.
        if (json.asJsonObject.has("installments")) {
            val installmentsAux = json.asJsonObject.get("installments")
            if (installmentsAux.isJsonArray) {
                for (jsonElement in installmentsAux.asJsonArray) {
                    val jsonObject = jsonElement.asJsonObject
                    installments.add(parseInstallment(json, jsonObject, null))
                }
            } else {
                for (item in installmentsAux.asJsonObject.entrySet()) {
                    val key = item.key
                    val value = item.value

                    // Non-numeric keys throw NumberFormatException; {"12": {...}} gives a count of
                    // 12.
                    val installmentNumber = Integer.parseInt(key)
                    val jsonObject = value.asJsonObject

                    installments.add(parseInstallment(json, jsonObject, installmentNumber))
                }
            }
        }

        // Build the payment method
        val paymentMethod = PaymentMethod(id, name, imageSmallUrl, type, installments)

        // Currency
        jsonObj
                .getOptionalString("currency")
                ?.let {
                    // Only a present "currency" string triggers the lookup; otherwise currency
                    // keeps whatever value the constructor gave it.
                    paymentMethod.currency = currenciesProvider.getCurrencyFor(it)
                }

        return paymentMethod
    }

    private fun parseInstallment(mainJson: JsonElement, optionJson: JsonObject, installments: Int?): Installment {
        // Obtain the installment number, if there is one
        val installment = optionJson.getOptionalInt(Keys.PaymentOption.INSTALLMENT)
        // Missing and non-positive installment values both collapse to null, so 0 and -1 are
        // treated as no value.
        var installmentWithoutTimes: Int? = null
        if (installment != null && installment > 0) {
            installmentWithoutTimes = installment
        }

        // Create the installment with the gathered info
        if (installments != null) {
            return SimpleInstallment(installments)
        } else if (optionJson.has(Keys.PaymentOption.INSTALLMENT_ID) && optionJson.has(Keys.PaymentOption.NAME)) {
            val id = optionJson[Keys.PaymentOption.INSTALLMENT_ID].asInt
            val name = optionJson[Keys.PaymentOption.NAME].asString
            if (installmentWithoutTimes != null) {
                return TaggedInstallment(id, name, installmentWithoutTimes)
            } else {
                return TaggedInstallment(id, name)
            }
        } else if (installmentWithoutTimes != null) {
            // The id comes from the payment method itself
            val id = mainJson.asJsonObject[Keys.PaymentOption.INSTALLMENT_ID].asInt
            val name = optionJson[Keys.PaymentOption.NAME].asString
            return TaggedInstallment(id, name, installmentWithoutTimes)
        } else {
            throw IllegalArgumentException("Opcion de pago recibida del servidor es incorrecta: $optionJson")
        }
    }
}
