/*
 * Turns a JSON array of services into a ServiceList. Each element supplies id, name and title
 * directly. The same element is also parsed as PaymentConstraints by a private Gson instance
 * configured with DataConstraintsDeserializer and the constructor's CurrencyProvider.
 */
package com.telvavel.ixvaza.deserializers

import app.payment3.PaymentConstraints
import app.payment3.ServiceList
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.mitaVan.model.Service
import java.lang.reflect.Type
import lookup.CurrencyProvider

class ServicesDataDeserializer(private val currenciesProvider: CurrencyProvider) : JsonDeserializer<ServiceList> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ServiceList {
        val servicesList = ArrayList<Service>()

        val listColction = json.asJsonArray.iterator()

        // The constraints adapter is built with currenciesProvider here. Adapters registered on
        // the calling Gson do not apply to this instance.
        val myGson: Gson = GsonBuilder()
            .registerTypeAdapter(PaymentConstraints::class.java, DataConstraintsDeserializer(currenciesProvider))
            .create()

        while (listColction.hasNext()) {
            val dataElement = listColction.next().asJsonObject
            // An element with a missing field or failing constraints is logged and dropped, and
            // the rest still form the list. An element that is not an object fails at asJsonObject
            // above, outside the try, and aborts the whole call.
            try {
                val id = dataElement["id"].asInt
                val name = dataElement["name"].asString
                val title = dataElement["title"].asString
                val dataConstraints =
                    myGson.fromJson(dataElement, PaymentConstraints::class.java)
                servicesList.add(Service(id, name, title, dataConstraints))
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        return ServiceList(servicesList)
    }
}
