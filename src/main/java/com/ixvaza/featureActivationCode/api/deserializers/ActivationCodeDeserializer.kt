/*
 * Gson deserializer that builds an ActivationCode from the string in a JSON object's code field.
 */
package com.ixvaza.featureActivationCode.api.deserializers

import com.ixvaza.featureActivationCode.model.ActivationCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class ActivationCodeDeserializer : JsonDeserializer<ActivationCode> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ActivationCode {
        val jsonObject = json?.asJsonObject

        val codeLiteral = jsonObject?.get(Keys.CODE)

        // The !! turns a null input or a missing code field into an exception, which is rethrown
        // as JsonParseException like any asString failure. A non-object input fails earlier, at
        // asJsonObject, outside this try.
        return try {
            ActivationCode(codeLiteral!!.asString)
        } catch (e: Exception) {
            throw JsonParseException(e)
        }
    }

    private companion object {
        object Keys{
            const val CODE = "code"
        }
    }
}
