/*
 * Reads a promotion JSON object into InstallmentPromotion with the same description and id mapping
 * as GwInstallmentPromotionJsonAdapter, and never touches the context.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters

import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPromotion
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GwPromotionJsonAdapter: JsonDeserializer<InstallmentPromotion> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): InstallmentPromotion {
        val root = json.asJsonObject
        // description must be present and a primitive; otherwise the asString call throws.
        val details = root["description"].asString
        val id = root["id"].asInt
        return InstallmentPromotion(details, id)
    }
}
