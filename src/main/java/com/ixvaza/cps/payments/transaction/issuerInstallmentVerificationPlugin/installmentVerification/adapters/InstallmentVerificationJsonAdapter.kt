/*
 * Reads the installments member and passes it to the Gson context, which resolves Installments
 * through its registered deserializer, then wraps the result in InstallmentVerification.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters

import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerification
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.Installments
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class InstallmentVerificationJsonAdapter : JsonDeserializer<InstallmentVerification> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): InstallmentVerification {
        val root = json.asJsonObject
        // This member is read with a plain get, so an absent key hands null to the context instead
        // of failing here.
        val installments: Installments = context.deserialize(root["installments"], Installments::class.java)
        return InstallmentVerification(installments)
    }

}
