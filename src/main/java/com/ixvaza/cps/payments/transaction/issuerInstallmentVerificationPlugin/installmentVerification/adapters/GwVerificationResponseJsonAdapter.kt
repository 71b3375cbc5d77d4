/*
 * Unwraps a verification response envelope. It takes the required data object, sends its
 * verificationData member to the context to build an InstallmentVerification, and wraps that in
 * InstallmentVerificationResponse.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters

import com.ixvaza.cps.others.gson.getOptionalJsonObject
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerification
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerificationResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GwVerificationResponseJsonAdapter: JsonDeserializer<InstallmentVerificationResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): InstallmentVerificationResponse {
        // data must exist and be an object. Otherwise the chain throws before anything is parsed.
        val data = json.asJsonObject["data"].asJsonObject

        // The context routes this to whichever deserializer is registered for
        // InstallmentVerification. If that is InstallmentVerificationJsonAdapter, parsing
        // continues down to Installments.
        val verificationDate: InstallmentVerification = context.deserialize(data.getOptionalJsonObject("verificationData"), InstallmentVerification::class.java)

        return InstallmentVerificationResponse(verificationDate)
    }

}
