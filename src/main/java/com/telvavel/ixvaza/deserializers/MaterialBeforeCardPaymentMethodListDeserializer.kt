/*
 * Parses a list of payment methods from either a bare JSON array or an object with a "data" array.
 * It runs each element through a Gson with MaterialBeforeCardPaymentMethodDeserializer and the
 * currency provider registered. An element that throws is skipped, so the result may be shorter
 * than the array.
 */
package com.telvavel.ixvaza.deserializers

import app.payment.PaymentMethod2 as PaymentMethod
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import lookup.CurrencyProvider
import java.lang.reflect.Type
import java.util.ArrayList

class MaterialBeforeCardPaymentMethodListDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<ArrayList<PaymentMethod>> {
    private companion object {}

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<PaymentMethod> {
        val result = arrayListOf<PaymentMethod>()
        // This read happens outside the try, so a non-array without a "data" array fails the whole
        // call rather than one element.
        val array = if (!json.isJsonArray) json.asJsonObject.get("data").asJsonArray else json.asJsonArray

        val builder = GsonBuilder()
        builder.registerTypeAdapter(PaymentMethod::class.java, MaterialBeforeCardPaymentMethodDeserializer(currenciesProvider))

        val gson = builder.create()


        for (i in 0 until array.size()) {
            val jsonToUse = array.get(i)
            try {
                val regitry = gson.fromJson(jsonToUse, PaymentMethod::class.java)
                result.add(regitry)
            } catch (ex: Exception) {

            }
        }

        return result
    }
}
