/*
 * Turns a JSON object into a ChipBinConfig by reading its single emvAcceptedBinRegex field through
 * getOptionalString and passing the result straight to the constructor; the element must be a JSON
 * object, since asJsonObject throws otherwise.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.ChipBinConfig
import java.lang.reflect.Type

/**
 * [JsonDeserializer] implementation for [ChipBinConfig]
 */
class CardReaderSettingsDeserializer : JsonDeserializer<ChipBinConfig> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChipBinConfig {
        val objectJson = json.asJsonObject
        val emvAcceptedBinRegex = objectJson.getOptionalString(
            "emvAcceptedBinRegex"
        )
        return ChipBinConfig(emvAcceptedBinRegex)
    }
}
