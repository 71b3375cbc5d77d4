/*
 * Turns a GwReversal into the JSON object sent for a reversal, writing each field under a fixed
 * key from Keys. Nested values (context, merchant, payment method, reversal data) go back through
 * the Gson context, so whatever serializers are registered for their types shape them. The reason
 * enum is mapped here to a fixed upper-case string from Values.Reason.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptional
import com.ixvaza.others.dates.toIso8601String
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTimeZone

class GwReversalJsonAdapter : JsonSerializer<GwReversal> {
    override fun serialize(
        src: GwReversal?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonObject().apply {
        // A null source yields an empty object rather than JSON null; with a null context every
        // nested field below becomes JSON null, because JsonObject.add stores a null element as
        // JSON null.
        src?.let {
            addProperty(Keys.APPLICATION_KEY, it.applicationKey)
            add(Keys.CONTEXT, context?.serialize(it.context))
            // The date is rendered with the UTC zone; the terminal's own zone travels separately
            // under timeZone.
            addProperty(Keys.DATE, it.date.toIso8601String(DateTimeZone.UTC))
            add(Keys.MERCHANT, context?.serialize(it.merchant))
            addProperty(Keys.PARENT_REF_NUMBER, it.parentRefNumber)
            addOptional(Keys.PAYMENT_METHOD, context?.serialize(it.paymentMethod))
            // Each Reason value maps to one wire string, e.g. ChipDecline becomes "CHIP_DECLINE";
            // a new Reason value needs both a branch here and a constant in Values.Reason.
            when (it.reason) {
                GwReversal.Reason.Timeout -> addProperty(Keys.REASON, Values.Reason.Timeout)

                GwReversal.Reason.ChipDecline -> addProperty(Keys.REASON, Values.Reason.ChipDecline)

                GwReversal.Reason.InvalidResponse -> addProperty(Keys.REASON, Values.Reason.InvalidResponse)

                GwReversal.Reason.ProcessorTimeout -> addProperty(Keys.REASON, Values.Reason.ProcessorTimeout)
            }
            addProperty(Keys.REF_NUMBER, it.refNumber)
            addProperty(Keys.TERMINAL_ID, it.terminalId)
            addProperty(Keys.TIME_ZONE, it.timeZone)
            // reversalData is written only when present, so a null leaves the key out, unlike
            // context and merchant, which are written as JSON null.
            it.reversalData?.let {runParams ->
                add(Keys.REVERSAL_DATA, context?.serialize(runParams))

            }
        }
    }

    private companion object {
        object Keys {
            const val APPLICATION_KEY = "applicationKey"
            const val CONTEXT = "context"
            const val DATE = "date"
            const val MERCHANT = "merchant"
            const val PARENT_REF_NUMBER = "parentRefNumber"
            const val PAYMENT_METHOD = "paymentMethod"
            const val REASON = "reason"
            const val REF_NUMBER = "refNumber"
            const val REVERSAL_DATA = "reversalData"
            const val TERMINAL_ID = "terminalId"
            const val TIME_ZONE = "timeZone"
        }

        object Values {
            object Reason {

                const val Timeout = "TIMEOUT"
                const val ChipDecline = "CHIP_DECLINE"
                const val InvalidResponse = "INVALID_RESPONSE"
                const val ProcessorTimeout = "PROCESSOR_TIMEOUT"

            }
        }
    }
}
