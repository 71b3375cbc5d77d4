package com.telvavel.ixvaza.deserializers

import app.deposit.Deposit
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.telvavel.ixvaza.core.paging.PagedResponse
import java.lang.reflect.Type

/**
 * A page of deposits: "meta" holds the paging and "data" the deposits, each read by
 * DepositDeserializer. A deposit that can't be read is left out of the page.
 */
class DepositListDeserializer : JsonDeserializer<PagedResponse<Deposit>> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PagedResponse<Deposit> {
        val jsonApi = json.asJsonObject
        val metaObject = jsonApi.get("meta").asJsonObject
        // Pages are numbered from one on the server.
        val range = PagedResponse.Metadata(
                total = metaObject.get("totalItems").asInt,
                itemsPerPage = metaObject.get("itemsPerPage").asInt,
                realCurrentPage = metaObject.get("currentPage").asInt,
                pageIndexNormalizer = { value -> value - 1 })
        val deposits = arrayListOf<Deposit>()
        val depositDeserializer = DepositDeserializer()
        jsonApi["data"].asJsonArray.forEach { depositItem ->
            depositDeserializer.deserialize(depositItem, Deposit::class.java, context)?.let { deposits.add(it) }
        }
        return PagedResponse(range, deposits)
    }
}
