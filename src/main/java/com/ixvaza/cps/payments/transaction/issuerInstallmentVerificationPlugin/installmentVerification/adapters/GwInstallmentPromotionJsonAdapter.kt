/*
 * Maps a promotion JSON object to InstallmentPromotion, taking description as the details text and
 * id as an integer.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters

import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPromotion
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class GwInstallmentPromotionJsonAdapter : JsonDeserializer<InstallmentPromotion> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): InstallmentPromotion {
        val root = json.asJsonObject
        val details = root["description"].asString
        // Both keys are required. A missing one comes back as null from the object and fails at
        // the asX call, with no default applied.
        val id = root["id"].asInt
        return InstallmentPromotion(details, id)
    }

}
