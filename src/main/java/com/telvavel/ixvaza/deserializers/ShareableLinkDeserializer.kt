/*
 * Builds a ShareableLink from the required "message" string of a JSON object. A missing key makes
 * asString throw.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.model.ShareableLink
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ShareableLinkDeserializer : JsonDeserializer<ShareableLink> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = with(json.asJsonObject) {
        ShareableLink(message = this.get("message").asString)
    }
}
