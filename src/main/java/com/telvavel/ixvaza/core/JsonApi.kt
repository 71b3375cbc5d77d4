/*
 * Wraps and unwraps JSON:API-style envelopes with Gson. Outgoing attribute objects are nested
 * under data, with an optional type and id. Incoming responses are unwrapped from data and
 * attributes. The list and paged parsers deserialize each array item's attributes through the
 * caller's Gson context, and the paged parser also reads the totals and page position from meta.
 */
package com.telvavel.ixvaza.core

import com.telvavel.ixvaza.core.paging.PagedResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

object JsonApi {

    /**
     * A null type or id is left out rather than written as JSON null, so when both are null the
     * result is an empty object.
     */
    private fun buildResourceIdentifier(
        type: String?,
        id: String?,
    ): JsonObject {
        return JsonObject().apply {
            type?.let { addProperty(Keys.TYPE, it) }
            id?.let { addProperty(Keys.ID, it) }
        }
    }

    /**
     * Example: {"name":"a"}.asJsonApiBody("user", "7") gives
     * {"data":{"type":"user","id":"7","attributes":{"name":"a"}}}.
     */
    fun JsonObject.asJsonApiBody(
        type: String? = null,
        id: String? = null,
    ): JsonObject {
        return JsonObject().apply {
            add(JsonApi.Keys.DATA, buildResourceIdentifier(type, id).apply {
                add(JsonApi.Keys.ATTRIBUTES, this@asJsonApiBody)
            })
        }
    }

    /**
     * Each unwrapping step runs only if its key exists, so an object already at attribute level
     * comes back unchanged. A non-object under data or attributes makes asJsonObject throw.
     */
    fun getAttributeDataFromObj(jsonObject: JsonObject): JsonObject {
        var jsonObject = jsonObject
        if (jsonObject.get(Keys.DATA) != null) {
            jsonObject = jsonObject.get(Keys.DATA).asJsonObject
        }
        if (jsonObject.get(Keys.ATTRIBUTES) != null) {
            jsonObject = jsonObject.get(Keys.ATTRIBUTES).asJsonObject
        }
        return jsonObject
    }

    /**
     * Unlike parsePagedResponse, this does not catch a deserialization failure, so one bad item
     * ends the whole parse.
     */
    inline fun <reified T> parseListResponse(jsonObject: JsonObject, deserializer : JsonDeserializationContext): ArrayList<T> {
        val data = jsonObject.get(Keys.DATA).asJsonArray
        val list = ArrayList<T>()
        data.forEach {
            val element :T = deserializer.deserialize(it.asJsonObject.get(Keys.ATTRIBUTES))
            list.add(element)
        }
        return list
    }

    inline fun <reified T> parsePagedResponse(jsonObject: JsonObject, deserializer: JsonDeserializationContext): PagedResponse<T> {
        val meta = jsonObject.get(Keys.META)
            .asJsonObject
        val totalItems = meta[Keys.TOTAL_ITEMS].asInt
        val itemsPerPage = meta[Keys.ITEMS_PER_PAGE].asInt
        val currentPage = meta[Keys.CURRENT_PAGE].asInt
        val data =
            jsonObject.get(Keys.DATA).asJsonArray
        val list: MutableList<T> = ArrayList()
        for (dataItem in data) {
            // An item that fails to deserialize is logged and left out, so the list can be shorter
            // than the data array.
            try {
                val element: T = deserializer.deserialize(
                    dataItem.asJsonObject[Keys.ATTRIBUTES]
                )
                list.add(element)
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
        return PagedResponse(
            // The API's pages are one-based; shift to zero-based indexing
            PagedResponse.Metadata(totalItems, itemsPerPage, currentPage, { it - 1 }),
            list
        )
    }

    object Keys {
        const val DATA       = "data"
        const val META       = "meta"
        const val TOTAL_ITEMS = "totalItems"
        const val ITEMS_PER_PAGE = "itemsPerPage"
        const val CURRENT_PAGE = "currentPage"
        const val ATTRIBUTES = "attributes"
        const val TYPE       = "type"
        const val ID         = "id"
    }
}
