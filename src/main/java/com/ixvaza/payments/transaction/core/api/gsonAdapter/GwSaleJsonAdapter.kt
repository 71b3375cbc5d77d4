/*
 * Builds the JSON object for a GwSale. Scalar fields go in directly, and the date is formatted in
 * UTC. Billing info, context, merchant and payment method are serialized through the Gson context
 * by their registered adapters. Compared with the reversal payload, it has no parent reference or
 * reason, but it adds billingInfo and externalData.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.others.dates.toIso8601String
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTimeZone

class GwSaleJsonAdapter : JsonSerializer<GwSale> {

    override fun serialize(
        src: GwSale?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonObject().apply {
        // A null src gives an empty object; a null nested value or a null context is written as
        // JSON null rather than omitted.
        src?.let {
            addProperty(Keys.APPLICATION_KEY, it.applicationKey)
            add(Keys.BILLING_INFO, context?.serialize(it.billingInfo))
            add(Keys.CONTEXT, context?.serialize(it.context))
            addProperty(Keys.DATE, it.date.toIso8601String(DateTimeZone.UTC))
            add(Keys.MERCHANT, context?.serialize(it.merchant))
            add(Keys.PAYMENT_METHOD, context?.serialize(it.paymentMethod))
            addProperty(Keys.REF_NUMBER, it.refNumber)
            addProperty(Keys.TERMINAL_ID, it.terminalId)
            addProperty(Keys.TIME_ZONE, it.timeZone)
            // Only externalData goes through addOptionalProperty; every other key above is written
            // whenever src is non-null.
            addOptionalProperty(Keys.EXTERNAL_DATA, it.externalData)
        }
    }

    private companion object {
        object Keys {
            const val APPLICATION_KEY = "applicationKey"
            const val BILLING_INFO = "billingInfo"
            const val CONTEXT = "context"
            const val DATE = "date"
            const val MERCHANT = "merchant"
            const val PAYMENT_METHOD = "paymentMethod"
            const val REF_NUMBER = "refNumber"
            const val TERMINAL_ID = "terminalId"
            const val TIME_ZONE = "timeZone"
            const val EXTERNAL_DATA = "externalData"
        }
    }
}
