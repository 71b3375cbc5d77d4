/*
 * Turns a server-sent QR approval message into an ApprovalResult. The "status" string chooses
 * between an approved result and a rejected result. The approved result carries customer and brand
 * data, and the rejected result carries an optional message.
 */
package com.telvavel.ixvaza.deserializers

import approval.ApprovalResult
import approval.ApprovalResult.ApprovalStatus
import approval.ApprovedResult
import approval.RejectedResult
import com.telvavel.ixvaza.core.getOptionalBoolean
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class QrSseMessageDeserializer : JsonDeserializer<ApprovalResult> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ApprovalResult {
        val jsonObject = json.asJsonObject
        val status = jsonObject.get("status").asString
        // Only the exact, case-sensitive string "APPROVED" counts as approved. Any other status,
        // such as "approved" or "PENDING", yields a RejectedResult.
        return when (if (status == "APPROVED") ApprovalStatus.Approved else ApprovalStatus.NotApproved) {
            ApprovalStatus.Approved -> ApprovedResult(
                customerName = jsonObject.getOptionalString("customerName"),
                brand = jsonObject.getOptionalString("brand").orEmpty(),
                sonicBrand = if (jsonObject.getOptionalString("brand").orEmpty().isNotEmpty()) {
                    jsonObject.getOptionalBoolean("sonicBrand") ?: false
                } else {
                    false
                }
            )

            ApprovalStatus.NotApproved -> RejectedResult(
                message = jsonObject.getOptionalString("message")
            )
        }
    }
}
