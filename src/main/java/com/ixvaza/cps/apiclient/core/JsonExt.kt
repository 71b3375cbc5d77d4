/*
 * Reified shortcuts for Gson: one deserializes an element to a type inferred at the call site, and
 * two wrap a serializer or deserializer in a GsonAdapterApplier together with its element type.
 */
package com.ixvaza.cps.apiclient.core

import com.ixvaza.cps.utils.api.GsonAdapterApplier
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.io.Serializable

inline fun <reified T> JsonDeserializationContext.deserialize(json: JsonElement): T {
    return deserialize(json, T::class.java)
}

inline fun <reified E : Serializable> JsonSerializer<E>.toGsonAdapter() : GsonAdapterApplier {
    // The anonymous TypeToken subclass captures E's full type, generic arguments included.
    val type = object : TypeToken<E>() {}.type
    return GsonAdapterApplier( type, this)
}

inline fun <reified E : Serializable> JsonDeserializer<E>.toGsonAdapter(): GsonAdapterApplier {
    val type = object : TypeToken<E>() {}.type
    return GsonAdapterApplier(type, this)
}
