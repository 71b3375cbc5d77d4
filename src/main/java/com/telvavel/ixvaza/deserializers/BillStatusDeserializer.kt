/*
 * Gson deserializer that maps a "status" string to a BillStatusWrapper.ProcessStatus and wraps it.
 */
package com.telvavel.ixvaza.deserializers

import billing.BillStatusWrapper
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class BillStatusDeserializer: JsonDeserializer<BillStatusWrapper> {
    private companion object

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BillStatusWrapper {
        val wrappedReceipt = json.asJsonObject
        // Matching is exact and case-sensitive. Anything other than "PENDING" or "COMPLETED",
        // including "completed", maps to COMPLETED_WITH_ERRORS, and a missing status throws.
        val status: BillStatusWrapper.ProcessStatus = when (wrappedReceipt.get("status").asString) {
            "PENDING" -> BillStatusWrapper.ProcessStatus.PENDING
            "COMPLETED" -> BillStatusWrapper.ProcessStatus.COMPLETED
            else -> BillStatusWrapper.ProcessStatus.COMPLETED_WITH_ERRORS
        }

        return BillStatusWrapper(status)
    }
}
