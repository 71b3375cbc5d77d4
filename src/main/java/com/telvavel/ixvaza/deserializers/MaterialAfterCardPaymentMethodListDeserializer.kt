/*
 * Parses a list of payment methods from either a bare JSON array or an object whose "data" field
 * holds the array. Each element goes through a Gson that is built anew on every call with
 * MaterialAfterCardPaymentMethodDeserializer registered. There is no catch, so the first element
 * that fails to parse aborts the whole list.
 */
package com.telvavel.ixvaza.deserializers

import app.payment.method.PaymentMethod2 as PaymentMethod
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.ArrayList

class MaterialAfterCardPaymentMethodListDeserializer : JsonDeserializer<ArrayList<PaymentMethod>> {

    private companion object {}

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<PaymentMethod> {
        val result = arrayListOf<PaymentMethod>()
        val array = if (!json.isJsonArray) json.asJsonObject.get("data").asJsonArray else json.asJsonArray

        val builder = GsonBuilder()
        builder.registerTypeAdapter(PaymentMethod::class.java, MaterialAfterCardPaymentMethodDeserializer())

        val gson = builder.create()

        for (i in 0 until array.size()) {
            val jsonToUse = array.get(i)
            val regitry = gson.fromJson(jsonToUse, PaymentMethod::class.java)
            result.add(regitry)
        }

        return result
    }
}
