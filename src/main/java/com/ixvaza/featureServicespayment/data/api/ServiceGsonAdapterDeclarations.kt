/*
 * Converts Service values, and lists of them, to and from JSON. A list uses a {"data": [...]}
 * envelope whose entries are passed back to the Gson context one by one. A single service is
 * written as its fields nested under "attributes". The deserializer accepts either that shape or
 * an object holding "data", which it unwraps through JsonApi.getAttributeDataFromObj, and then
 * reads the same keys from both.
 */
package com.ixvaza.featureServicespayment.data.api

import com.telvavel.ixvaza.core.JsonApi
import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.featureServicespayment.model.Service
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object ServiceGsonAdapterDeclarations {


    class ServiceListSerializer : JsonSerializer<ArrayList<Service>> {
        override fun serialize(
            src: ArrayList<Service>,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val serviceJsonObject = JsonObject()
            serviceJsonObject.add("data", context.serialize(src))
            return serviceJsonObject
        }

    }

    class ServiceListDeserializer : JsonDeserializer<ArrayList<Service>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ArrayList<Service> {
            // This is the same envelope as the category list: the array under "data" must exist,
            // and the context reads each entry with whatever Service adapter it holds.
            val serviceJsonData: JsonArray = json.asJsonObject.get("data").asJsonArray

            val list = arrayListOf<Service>()
            serviceJsonData.forEach {
                val service: Service = context.deserialize(it, Service::class.java)
                list.add(service)
            }
            return list
        }

    }

    class ServiceSerializer : JsonSerializer<Service> {
        override fun serialize(
            src: Service,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {

            val serviceJsonObject = JsonObject()
            // The id and type keys carry a leading underscore, matching the keys the deserializer
            // reads back.
            serviceJsonObject.addProperty("_id", src.id)
            serviceJsonObject.addProperty("_type", src.type)
            serviceJsonObject.addProperty("subType", src.subType)
            serviceJsonObject.addProperty("name", src.name)
            serviceJsonObject.addProperty("code", src.code)
            serviceJsonObject.addProperty("image", src.image)
            serviceJsonObject.addProperty("identifier", src.identifier)
            serviceJsonObject.addProperty("identifierImage", src.identifierImage)
            serviceJsonObject.addProperty("manualInput", src.manualInput)
            // Nesting the fields under "attributes" produces the shape handled by the else branch
            // of ServiceDeserializer, so serialized output can be read back.
            val serviceWrapperObject = JsonObject()
            serviceWrapperObject.add("attributes", serviceJsonObject)
            return serviceWrapperObject
        }

    }

    class ServiceDeserializer : JsonDeserializer<Service> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Service {
            val serviceObject = json.asJsonObject
            // The "data" check decides the layout: an object with "data" goes through JsonApi, and
            // anything else must carry an "attributes" object or this throws.
            val serviceJsonData: JsonObject = if (serviceObject.has("data")) {
                JsonApi.getAttributeDataFromObj(serviceObject)
            } else {
                json.asJsonObject.get("attributes").asJsonObject
            }

            val id = serviceJsonData["_id"].asString
            val type = serviceJsonData["_type"].asString
            val subType = serviceJsonData["subType"].asString
            val name = serviceJsonData["name"].asString
            val code = serviceJsonData["code"].asString
            // image, identifier and identifierImage are read with an empty-string fallback and
            // forced non-null. The other fields, including manualInput as a boolean, must be
            // present.
            val image = serviceJsonData.getOptionalString("image", "")!!
            val identifier = serviceJsonData.getOptionalString("identifier", "")!!
            val identifierImage = serviceJsonData.getOptionalString("identifierImage", "")!!
            val manualInput = serviceJsonData["manualInput"].asBoolean

            // The constructor takes identifier and identifierImage before image, unlike the JSON
            // key order, so the arguments must stay in this sequence.
            return Service(id, type, subType, name, code, identifier, identifierImage,image, manualInput)
        }

    }


}
