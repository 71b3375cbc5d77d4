/*
 * Builds an SdkResponse from the object under "sdk" when that key exists, and otherwise from the
 * whole object, so both wrapped and unwrapped payloads are accepted.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.model.SdkResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SdkResponseDeserializer : JsonDeserializer<SdkResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext )
        = with(json.asJsonObject)
    {
        if (this.has("sdk")) SdkResponse(this.get("sdk").asJsonObject) else SdkResponse(this)
    }
}
