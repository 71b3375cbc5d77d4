/*
 * Turns one AidSpecificData into a flat JSON object with snake_case keys. As a Gson
 * JsonSerializer, it is called for each AidSpecificData that a Gson instance with this adapter
 * registered serializes, including elements reached through context.serialize.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters

import com.ixvaza.tapOnPhoneSdk.config.amex.AidSpecificData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class AidSpecificDataGsonAdapter : JsonSerializer<AidSpecificData?> {
    override fun serialize(
        src: AidSpecificData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null source yields an empty object {} rather than JSON null, so the method always
        // returns a JsonObject.
        src?.let {
            jsonObject.addProperty("aid", it.aid)
            jsonObject.addProperty("application_version_number", it.appVersionNumber)
            jsonObject.addProperty("application_selection_indicator", it.appSelectionIndication)

            // The three limits are added only when non-null, so a missing limit drops its key
            // entirely. The first three keys are always written, even if their values are null.
            it.readerCvmRequiredLimit?.let { reader_cvm_required_limit ->
                jsonObject.addProperty("reader_cvm_required_limit", reader_cvm_required_limit)
            }

            it.readerContactlessFloorLimit?.let { reader_contactless_floor_limit ->
                jsonObject.addProperty("reader_contactless_floor_limit", reader_contactless_floor_limit)
            }

            it.readerContactlessTransactionLimit?.let { reader_contactless_transaction_limit ->
                jsonObject.addProperty("reader_contactless_transaction_limit", reader_contactless_transaction_limit)
            }
        }
        return jsonObject
    }
}
