/*
 * Writes a GwInstallmentVerification request as a flat JSON object. Scalar fields go in with
 * addProperty. billingInfo, context, merchant and paymentMethod are delegated to the Gson context,
 * so their own registered adapters decide their shape. externalData goes through the
 * addOptionalProperty helper instead.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.GwInstallmentVerification
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwInstallmentVerificationJsonAdapter : JsonSerializer<GwInstallmentVerification> {

    override fun serialize(src: GwInstallmentVerification?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        // A null source produces an empty object {} rather than JSON null.
        src?.let {
            jsonObject.addProperty("applicationKey", it.applicationKey)
            // If the serialization context is null, the ?. call hands null to add, and that key is
            // stored as JSON null.
            jsonObject.add("billingInfo", context?.serialize(it.billingInfo))
            jsonObject.add("context", context?.serialize(it.context))
            jsonObject.addProperty("date", it.date)
            jsonObject.add("merchant", context?.serialize(it.merchant))
            jsonObject.add("paymentMethod", context?.serialize(it.paymentMethod))
            jsonObject.addProperty("refNumber", it.refNumber)
            jsonObject.addProperty("terminalId", it.terminalId)
            jsonObject.addProperty("timeZone", it.timeZone)
            jsonObject.addOptionalProperty("externalData", it.externalData)
        }
        return jsonObject
    }

}
