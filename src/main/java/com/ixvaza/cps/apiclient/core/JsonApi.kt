/*
 * Wraps outgoing JSON in a JSON:API-style envelope and unwraps incoming data/attributes envelopes,
 * deserializing each item's attributes with the caller's Gson context. Building goes through
 * createResourceIdentifier into asJsonApiBody. Reading either peels one object with
 * getAttributeDataFromObj or walks the data array in the list and paged parsers, and the paged one
 * also reads page counters from meta.
 */
package com.ixvaza.cps.apiclient.core

import com.ixvaza.cps.apiclient.core.JsonApi.Keys.ATTRIBUTES
import com.ixvaza.cps.apiclient.core.JsonApi.Keys.CURRENT_PAGE
import com.ixvaza.cps.apiclient.core.JsonApi.Keys.DATA
import com.ixvaza.cps.apiclient.core.JsonApi.Keys.ID
import com.ixvaza.cps.apiclient.core.JsonApi.Keys.ITEMS_PER_PAGE
import com.ixvaza.cps.apiclient.core.JsonApi.Keys.META
import com.ixvaza.cps.apiclient.core.JsonApi.Keys.TOTAL_ITEMS
import com.ixvaza.cps.apiclient.core.JsonApi.Keys.TYPE
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

object JsonApi {
    object Keys {
        const val TYPE     = "type"
        const val ID       = "id"
        const val ATTRIBUTES = "attributes"
        const val DATA       = "data"

        const val META = "meta"
        const val TOTAL_ITEMS = "totalItems"
        const val ITEMS_PER_PAGE = "itemsPerPage"
        const val CURRENT_PAGE = "currentPage"
    }

    /**
     * A null type or id is simply left out, so with both null the identifier is an empty object
     * that only gets attributes added.
     */
    private fun createResourceIdentifier(type: String?, id: String?): JsonObject {
        return JsonObject().apply {
            type?.let { addProperty(TYPE, it) }
            id?.let   { addProperty(ID,   it) }
        }
    }

    /**
     * Transform the JsonObject in another with the following format:
     *    { data : { attributes: { *your object data* }, id: , type: }}
     *
     * @param type Type of the object
     * @param id Identifier of the object
     */
    fun JsonObject.asJsonApiBody(type: String? = null, id: String? = null): JsonObject {
        // For {"name":"a"} with type "user" and id "1" the result is
        // {"data":{"type":"user","id":"1","attributes":{"name":"a"}}}.
        val origin = this

        return JsonObject().apply {
            val resourceIdentifier = createResourceIdentifier(type, id)
            resourceIdentifier.add(ATTRIBUTES, origin)

            add(DATA, resourceIdentifier)
        }
    }

   /**
    * Unwraps data and then attributes, each only when present, so an already bare object comes
    * back unchanged; when present, each must be a JSON object or asJsonObject throws.
    */
   fun getAttributeDataFromObj(jsonObject: JsonObject): JsonObject {
        var json = jsonObject
        if (json.get(DATA) != null) {
            json = json.get(DATA).asJsonObject
        }
        if (json.get(ATTRIBUTES) != null) {
            json = json.get(ATTRIBUTES).asJsonObject
        }
        return json
    }

   inline fun <reified T> parseListResponse(
        jsonObject: JsonObject,
        deserializer: JsonDeserializationContext): ArrayList<T> {

        // Expects data to be an array; only each element's attributes are deserialized, so id and
        // type are dropped.
        val jsonArray: JsonArray = jsonObject[DATA].asJsonArray
        return ArrayList<T>().apply {
            for (jsonElement in jsonArray) {
                val jsonObj: JsonObject = jsonElement.asJsonObject
                val bodyElement = jsonObj[ATTRIBUTES]
                add(deserializer.deserialize(bodyElement, T::class.java))
            }
        }
    }

   inline fun <reified T> parsePagedResponse(
       jsonObject: JsonObject,
       deserializer: JsonDeserializationContext ): PagedResponse<T> {

       // totalItems, itemsPerPage and currentPage must all be present in meta and readable as
       // ints.
       val metaElement = jsonObject[META].asJsonObject
       val total = metaElement[TOTAL_ITEMS].asInt
       val pp = metaElement[ITEMS_PER_PAGE].asInt
       val actualPage = metaElement[CURRENT_PAGE].asInt

       val jsonArray: JsonArray = jsonObject[DATA].asJsonArray
       return ArrayList<T>().apply {
           for (jsonElement in jsonArray) {
               val jsonObj: JsonObject = jsonElement.asJsonObject
               val bodyElement = jsonObj[ATTRIBUTES]
               // An item whose attributes fail to deserialize is printed and skipped, so the page
               // can hold fewer items than data had.
               try {
                   add(deserializer.deserialize(bodyElement, T::class.java))
               } catch (e: JsonParseException) {
                   e.printStackTrace()
               }
           }
       }.let {
           PagedResponse(
               PagedResponse.Metadata(total, pp, actualPage) {  nextPage -> nextPage - 1 },
               it
           )
       }
    }
}
