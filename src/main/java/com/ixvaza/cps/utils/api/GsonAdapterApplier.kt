/*
 * Pairs a reflected Type with a Gson adapter so the registration can be built first and applied to
 * a GsonBuilder later. The reified create overloads capture the full generic type of T, such as
 * List<String>, through an anonymous TypeToken subclass.
 */
package com.ixvaza.cps.utils.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class GsonAdapterApplier(private val type: Type, private val adapter: Any) {
    fun apply(gsonBuilder: GsonBuilder) {
        gsonBuilder.registerTypeAdapter(type, adapter)
    }

    companion object {
        inline fun <reified T> create(adapter: JsonDeserializer<in T>): GsonAdapterApplier =
            GsonAdapterApplier(object : TypeToken<T>() {}.type, adapter)

        inline fun <reified T> create(adapter: JsonSerializer<in T>): GsonAdapterApplier =
            GsonAdapterApplier(object : TypeToken<T>() {}.type, adapter)
    }
}
