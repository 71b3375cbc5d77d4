/*
 * Reified helpers take the target Java type from the type argument, both for deserializing inside
 * Gson adapters and for pairing a serializer or deserializer with its type in a
 * TypeAdapterRegistration.
 */
package com.telvavel.ixvaza.core

import gson.adapters.TypeAdapterRegistration
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken

inline fun <reified T> JsonDeserializationContext.deserialize(json: JsonElement): T {
    return deserialize(json, T::class.java)
}

inline fun <reified E> JsonSerializer<E>.toGsonAdapter()
    = TypeAdapterRegistration(object: TypeToken<E>(){}.type, this)

inline fun <reified E> JsonDeserializer<E>.toGsonAdapter() =
    TypeAdapterRegistration(object: TypeToken<E>(){}.type, this)
