/*
 * Builds a bill payment body from a BillToPay: item id, retrieval reference number, reference id,
 * the total after MoneyRounder rounding, and the total's currency code. A rounded feeAmount is
 * added only when clientFeeAmount exists; otherwise the key is absent.
 */
package com.telvavel.ixvaza.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.model.ixvaza.mitaVan.model.BillToPay
import rounding.MoneyRounder
import java.lang.reflect.Type

class BillToPaySerializer(
    private val moneyRounder: MoneyRounder
) : JsonSerializer<BillToPay> {

    companion object {}

    override fun serialize(src: BillToPay, typeOfSrc: Type, context: JsonSerializationContext):
            JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("itemId", src.id)
        jsonObject.addProperty("retrievalReferenceNumber", src.retrievalReferenceNumber)
        jsonObject.addProperty("referenceId", src.referenceId)
        jsonObject.addProperty("totalAmount", moneyRounder.round(src.totalAmount).amountOrZero)
        // The currency comes from the total before rounding, since the rounded result is used only
        // for its amount.
        jsonObject.addProperty("currency", src.totalAmount.currency.code)
        src.clientFeeAmount?.let {
            jsonObject.addProperty("feeAmount", moneyRounder.round(it).amountOrZero)
        }

        return jsonObject
    }
}
