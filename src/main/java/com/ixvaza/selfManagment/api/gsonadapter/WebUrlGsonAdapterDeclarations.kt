/*
 * Registers a Gson deserializer that builds a Host.RealHost from a JSON url field. An object with
 * a "data" key is first unwrapped through JsonApi, then its "url" string is passed to an injected
 * HostFactory; any host that is not a RealHost is rejected with JsonParseException.
 */
package com.ixvaza.selfManagment.api.gsonadapter

import com.telvavel.ixvaza.core.JsonApi
import com.ixvaza.network.host.Host
import com.ixvaza.network.host.HostFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import app.di.Injector
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type

object WebUrlGsonAdapterDeclarations {

    fun getDeserializers(): List<TypeAdapterRegistration> = listOf(
        TypeAdapterRegistration(
            type = object : com.google.gson.reflect.TypeToken<Host.RealHost>() {}.type,
            typeAdapter = WebUrlDeserializer()
        )
    )

    private class WebUrlDeserializer : JsonDeserializer<Host.RealHost> {

        // The factory is read through value only when deserialize runs, not when the deserializer
        // is constructed.
        private val factoryLazy = Injector.inject<HostFactory>(HostFactory::class.java)

        private val factory get() = factoryLazy.value

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Host.RealHost {

            val jsonObject = json.asJsonObject
            // JSON:API responses wrap the attributes inside "data"
            val target = if(jsonObject.has("data")) JsonApi.getAttributeDataFromObj(jsonObject) else jsonObject

            // For example, a url the factory maps to another Host subtype ends in the "Invalid
            // Url" exception.
            return factory.getHost(target["url"].asString).let { host ->
                if(host is Host.RealHost) host
                else throw JsonParseException("Invalid Url")
            }
        }
    }
}
