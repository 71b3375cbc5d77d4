/*
 * Reads the "data" array of a response into a list of PointOfSale using a default Gson built on
 * each call, so adapters registered on the caller's Gson are not applied.
 */
package com.telvavel.ixvaza.deserializers

import billing.PointOfSale
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PointOfSaleListDeserializer : JsonDeserializer<ArrayList<PointOfSale>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ArrayList<PointOfSale> {
        val gson = GsonBuilder().create()
        // Gson builds a List type as an ArrayList, which is what lets the result be returned as
        // ArrayList.
        val pesType = object : TypeToken<List<PointOfSale>>() {}.type
        return gson.fromJson(json.asJsonObject["data"].asJsonArray, pesType)
    }


}
