/*
 * Converts ServiceCategory values, and lists of them, between Kotlin objects and JSON. A list
 * travels wrapped in an object under a "data" key. Each category object carries id, type,
 * detailsUri, title and a nested services array. Both list adapters hand each element back to the
 * Gson context, so the category adapters, and whatever adapter the Gson instance has for Service,
 * do the per-item work.
 */
package com.ixvaza.featureServicespayment.data.api

import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceCategory
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object ServiceCategoryGsonAdapterDeclarations {

    class ServiceCategoryListSerializer : JsonSerializer<ArrayList<ServiceCategory>> {
        override fun serialize(
            src: ArrayList<ServiceCategory>,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val serviceJsonObject = JsonObject()
            // The whole list is handed to the context and placed under "data", giving {"data":
            // [...]}, the shape the list deserializer reads.
            serviceJsonObject.add("data", context.serialize(src))
            return serviceJsonObject
        }

    }

    class ServiceCategoryListDeserializer : JsonDeserializer<ArrayList<ServiceCategory>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ArrayList<ServiceCategory> {
            // A body without a "data" array throws rather than yielding an empty list, while an
            // empty array gives an empty list.
            val serviceJsonData: JsonArray = json.asJsonObject.get("data").asJsonArray

            val list = arrayListOf<ServiceCategory>()
            serviceJsonData.forEach {
                val category: ServiceCategory = context.deserialize(it, ServiceCategory::class.java)
                list.add(category)
            }
            return list
        }

    }

    class ServiceCategorySerializer : JsonSerializer<ServiceCategory> {
        override fun serialize(
            src: ServiceCategory,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val serviceCategoryJsonObject = JsonObject()
            serviceCategoryJsonObject.addProperty("id", src.id)
            serviceCategoryJsonObject.addProperty("type", src.type)
            serviceCategoryJsonObject.addProperty("detailsUri", src.detailsURI)
            serviceCategoryJsonObject.addProperty("title", src.title)
            serviceCategoryJsonObject.add("services", context.serialize(src.services))
            return serviceCategoryJsonObject
        }

    }

    class ServiceCategoryDeserializer : JsonDeserializer<ServiceCategory> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ServiceCategory {
            val serviceCategoryJsonObject = json.asJsonObject

            val id = serviceCategoryJsonObject["id"].asString
            val type = serviceCategoryJsonObject["type"].asString
            // detailsUri is the only field read through getOptionalString; id, type and title must
            // be present or this throws.
            val detailsUri = serviceCategoryJsonObject.getOptionalString("detailsUri", "")
            val title = serviceCategoryJsonObject["title"].asString
            // The TypeToken keeps the generic element type, so the context deserializes each array
            // entry as a Service.
            val type2: Type = object : TypeToken<List<Service>>() {}.type
            val jsonArrayServicesData =
                json.asJsonObject.get("services").asJsonArray
            val services: List<Service> =
                context.deserialize(jsonArrayServicesData, type2)

            // Argument order follows the ServiceCategory constructor, with detailsUri second, not
            // the JSON key order.
            return ServiceCategory(id, detailsUri, type, title, services)

        }

    }


}
