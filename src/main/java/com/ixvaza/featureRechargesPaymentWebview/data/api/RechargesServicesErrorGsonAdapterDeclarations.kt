/*
 * Turns an error response body into one RechargesServicesRemoteError case. The deserializer looks
 * only at the first object in the "errors" array and switches on its "code" string. Two known
 * codes are built directly from "detail" and "meta". Any other code goes back through the Gson
 * context as the shared RemoteError type and is wrapped in Other.
 */
package com.ixvaza.featureRechargesPaymentWebview.data.api

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.featureRechargesPaymentWebview.data.remote.RechargesServicesRemoteError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

object RechargesServicesErrorGsonAdapterDeclarations {
    class RechargesServicesErrorDeserializer : JsonDeserializer<RechargesServicesRemoteError> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): RechargesServicesRemoteError {
            // Only the first entry of the "errors" array is mapped.
            return json.asJsonObject
                .getAsJsonArray("errors")[0].asJsonObject
                .let { response ->
                    when (response["code"].asString) {
                        "terms_and_conditions" ->
                            response.toTermsAndConditionsError()

                        "activation_required" ->
                            response.toActivationRequiredError()

                        else -> response.toOtherError(context)
                    }
                }
        }
    }

    /**
     * Gson's context parses the whole error object with whatever adapter is registered for
     * RemoteError, so unknown codes keep all of their fields.
     */
    private fun JsonObject.toOtherError(context: JsonDeserializationContext): RechargesServicesRemoteError {
        return context.deserialize<RemoteError>(this, RemoteError::class.java)
            .let { RechargesServicesRemoteError.Other(it) }
    }

    /**
     * Reads only "detail", which becomes the message.
     */
    private fun JsonObject.toActivationRequiredError(): RechargesServicesRemoteError {
        return RechargesServicesRemoteError.RechargesAndSelreRenActivationRequired(
            message = this["detail"].asString,
        )
    }

    /**
     * Example: {"code":"terms_and_conditions","detail":"Accept","meta":{"id":7}} becomes
     * TermsAndConditionsRequired(termsID = 7, message = "Accept").
     */
    private fun JsonObject.toTermsAndConditionsError(): RechargesServicesRemoteError {
        return RechargesServicesRemoteError.TermsAndConditionsRequired(
            termsID = this["meta"].asJsonObject["id"].asInt,
            message = this["detail"].asString,
        )
    }
}
