/*
 * Reads a gateway deferred-error response by opening its nested "data" object and building a
 * GwDeferredError from the optional code, message and EMV tag string found there.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.payments.transaction.model.gateway.GwDeferredError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GwDeferredErrorJsonAdapter : JsonDeserializer<GwDeferredError> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): GwDeferredError {
        // The "data" key must be present and hold an object, or the Gson accessors throw; only the
        // three fields inside it may be missing.
        val data = json.asJsonObject["data"].asJsonObject
        val code = data.getOptionalString("code")
        val message = data.getOptionalString("message")
        val tlvs = data.getOptionalString("emvTags")
        // The constructor takes message first and code second, which is not the order the fields
        // are read in.
        return GwDeferredError(message, code, tlvs)
    }
}
