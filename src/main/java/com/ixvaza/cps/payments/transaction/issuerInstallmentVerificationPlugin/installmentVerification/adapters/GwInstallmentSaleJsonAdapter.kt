/*
 * Serializes a GwSalesInstallment as a two-member object: the sale, nested through the context so
 * any adapter registered for its type applies, and the verification reference number as a plain
 * property.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.adapters

import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.GwSalesInstallment
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwInstallmentSaleJsonAdapter : JsonSerializer<GwSalesInstallment> {

    override fun serialize(src: GwSalesInstallment, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        // The output key is gwSales even though the property is gwSale. A null sale is written as
        // JSON null.
        jsonObject.add("gwSales", context.serialize(src.gwSale))
        jsonObject.addProperty("verificationRefNumber", src.verificationRefNumber)
        return jsonObject
    }

}
