/*
 * Reads a refund response by opening its nested "data" object and building a GwRefundResponse from
 * the optional authorization code and processor response tags.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.payments.transaction.model.gateway.GwRefundResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GwRefundResponseJsonAdapter : JsonDeserializer<GwRefundResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): GwRefundResponse {
        // The "data" key must be present and hold an object, or the Gson accessors throw.
        val data = json.asJsonObject["data"].asJsonObject
        val authorizationCode = data.getOptionalString("authorizationCode")
        // The "processorResponseTags" field is carried into the response as its TLV string, and
        // either value may be missing.
        val tlvs = data.getOptionalString("processorResponseTags")

        return GwRefundResponse(authorizationCode, tlvs)
    }
}
