/*
 * Reads one page of account movements from a JSON:API style response. The "meta" object gives the
 * paging counts, and the "attributes" of each "data" entry are passed to the context to become an
 * AccountMovement. Items that throw JsonParseException are logged and left out, so the list can
 * hold fewer movements than the page size.
 */
package com.telvavel.ixvaza.deserializers.v2

import app.account.AccountMovement
import com.telvavel.ixvaza.core.paging.PagedResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class AccountMovementPageDeserializer : JsonDeserializer<PagedResponse<AccountMovement>> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PagedResponse<AccountMovement> {
        val jsonApi = json.asJsonObject
        val metaObject = jsonApi.get("meta").asJsonObject
        // The normalizer subtracts one from the page number, so a "currentPage" of 3 gives 2.
        val range = PagedResponse.Metadata(
                total = metaObject.get("totalItems").asInt,
                itemsPerPage = metaObject.get("itemsPerPage").asInt,
                realCurrentPage = metaObject.get("currentPage").asInt,
                pageIndexNormalizer = { value -> value - 1 })
        val items = jsonApi["data"].asJsonArray
        val movements = arrayListOf<AccountMovement>()
        items.forEach { movementItem ->
            val attributes = movementItem.asJsonObject["attributes"]
            // Se omiten los movimientos que no se pueden parsear
            try {
                // Only JsonParseException is caught, so any other exception ends the whole page.
                movements.add(context.deserialize<AccountMovement>(attributes, AccountMovement::class.java))
            } catch (exception: JsonParseException) {
                exception.printStackTrace()
            }
        }
        return PagedResponse(range, movements)
    }
}
