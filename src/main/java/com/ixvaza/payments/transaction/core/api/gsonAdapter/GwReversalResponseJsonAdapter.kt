/*
 * Reads a reversal reply shaped as {"data": {"authorizationCode": "..."}} and keeps only the
 * authorization code; other fields and the deserialization context are unused.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GwReversalResponseJsonAdapter : JsonDeserializer<GwReversalResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GwReversalResponse {
        // A missing or non-object data member, or a missing or JSON null authorizationCode, makes
        // these calls throw instead of producing a response.
        val data = json.asJsonObject[Keys.DATA].asJsonObject
        val authCode = data[Keys.AUTHORIZATION_CODE].asString
        return GwReversalResponse(authCode)
    }

    private companion object {
        object Keys {
            const val DATA = "data"
            const val AUTHORIZATION_CODE = "authorizationCode"
        }
    }
}
