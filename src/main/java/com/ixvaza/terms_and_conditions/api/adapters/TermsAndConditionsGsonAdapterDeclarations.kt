/*
 * Gson deserializer that builds TermsNeedSignResponse from a JSON object by reading one boolean
 * field; gsonAdapterApplierModule registers it.
 */
package com.ixvaza.terms_and_conditions.api.adapters

import com.ixvaza.terms_and_conditions.model.TermsNeedSignResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal object TermsAndConditionsGsonAdapterDeclarations {

    internal class TermsNeedSignDeserializer : JsonDeserializer<TermsNeedSignResponse> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TermsNeedSignResponse {
            val jsonObject = json.asJsonObject
            // Throws if the element is not an object or the key is absent, because get then
            // returns null; for example {"need-sign": true} gives TermsNeedSignResponse(true).
            val needSign = jsonObject.get(Keys.NEED_SIGN).asBoolean
            return TermsNeedSignResponse(needSign)
        }
    }

    internal object Keys {
        /**
         * Must match the server's JSON key exactly, including the hyphen.
         */
        internal const val NEED_SIGN = "need-sign"
    }

}
