/*
 * Extends the gateway's payment-plan JSON with installment figures. The wrapped serializer builds
 * the base object first. If the plan getter returns a plan at that moment, installmentAmount and
 * installmentRate are added to the result. The final object is then logged through logSensitive.
 * The framework must call init with the wrapped serializer before the first serialize call.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters

import com.ixvaza.cps.others.gson.getOptionalJsonObject
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPromotion
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.Installments
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GwInstallmentJsonAdapter : JsonDeserializer<Installments> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): Installments {
        val root = json.asJsonObject
        // Each required field uses get plus an asX call, so a missing key fails with a
        // NullPointerException. Numeric strings are coerced, so "quantity": "3" still reads as 3.
        val amount = root["amount"].asDouble
        val rate = root["rate"].asDouble
        val planCode = root["planCode"].asString
        val quantity = root["quantity"].asInt
        val promotion = context.deserialize<InstallmentPromotion>(root.getOptionalJsonObject("promotion"), InstallmentPromotion::class.java)
        // The constructor takes amount, planCode, promotion, quantity and rate, which is not the
        // order the fields were read in.
        return Installments(amount, planCode, promotion, quantity, rate)
    }

}
