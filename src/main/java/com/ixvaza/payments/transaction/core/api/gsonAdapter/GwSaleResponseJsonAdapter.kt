/*
 * Reads a sale reply from its data object, returning the required authorization code together with
 * the processor response tags, which are read with getOptionalString.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GwSaleResponseJsonAdapter : JsonDeserializer<GwSaleResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GwSaleResponse {
        // Both fields live under data; a missing or non-object data member throws here, before any
        // field is read.
        val jsonObject = json.asJsonObject[Keys.DATA].asJsonObject

        // authorizationCode is required: a missing or JSON null value throws.
        val authCode = jsonObject[Keys.AUTHORIZATION_CODE].asString
        val processorResponseTags = jsonObject.getOptionalString(Keys.PROCESSOR_RESPONSE_TAGS)

        return GwSaleResponse(authCode, processorResponseTags)
    }

    private companion object {
        object Keys {
            const val DATA = "data"
            const val AUTHORIZATION_CODE = "authorizationCode"
            const val PROCESSOR_RESPONSE_TAGS = "processorResponseTags"
        }
    }
}
