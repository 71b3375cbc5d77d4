/*
 * Turns a response object that holds a "data" array into an ArrayList of Country, handing each
 * element to CountryDeserializer.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.model.ixvaza.model.Country
import java.lang.reflect.Type

class CountryListDeserializer : JsonDeserializer<ArrayList<Country>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayList<Country> {

        // Each call builds a new Gson with only the Country adapter, so elements are parsed the
        // same way whatever the outer Gson registers.
        val _builder = GsonBuilder()
        _builder.registerTypeAdapter(Country::class.java, CountryDeserializer())

        val gson = _builder.create()

        val modelListType = object : TypeToken<ArrayList<Country>>() {}.type

        val array = json.asJsonObject["data"].asJsonArray

        return gson.fromJson(array, modelListType)
    }
}
