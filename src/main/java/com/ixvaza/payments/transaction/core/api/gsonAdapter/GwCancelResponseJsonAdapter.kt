/*
 * Gson deserializer for a cancel response. It reads the authorization code and
 * processorResponseTags, which is stored as tlvs, from the body's data object.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

internal class GwCancelResponseJsonAdapter : JsonDeserializer<GwCancelResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): GwCancelResponse {
        // If the body has no data member, or data is not an object, this line throws instead of
        // producing a response. The two fields read from data are optional.
        val data = json.asJsonObject.get("data").asJsonObject

        return GwCancelResponse(
            authorizationCode = data.getOptionalString("authorizationCode"),
            tlvs = data.getOptionalString("processorResponseTags")
        )
    }
}
