/*
 * Builds the top-level Amex configuration object under five keys. Nested values go through
 * context.serialize, so Gson picks the adapter it has registered for each element type. The tag,
 * exception, AID and RID adapters in this package take effect here only if they are registered on
 * that same Gson.
 */
package com.ixvaza.tapOnPhoneSdk.config.amex.gsonAdapters

import com.ixvaza.tapOnPhoneSdk.config.amex.AmexConfiguration
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class AmexConfigurationGsonAdapter : JsonSerializer<AmexConfiguration?> {
    override fun serialize(
        src: AmexConfiguration?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        val jsonObject = JsonObject()
        // With a null source no keys are added and the result is {}.
        src?.let {
            jsonObject.add(
                "aid_specific_data", context.serialize(
                    src.aidSpecificDataList
                )
            )
            jsonObject.add(
                "exception_list",
                context.serialize(src.exceptionList)
            )
            // revocation_list is always an empty array, whatever src holds.
            jsonObject.add(
                "revocation_list", JsonArray()
            )
            jsonObject.add(
                "rid_specific_data", context.serialize(
                    src.ridSpecificDataList
                )
            )
            jsonObject.add("tag_list", context.serialize(src.tags))
        }
        return jsonObject
    }
}
