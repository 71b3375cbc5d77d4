/*
 * Turns a GwRefund into a flat JSON object. Scalar identifiers are written directly, and billing
 * info, context, merchant and payment method are sent through the Gson serialization context. The
 * date is written as an ISO-8601 string in UTC, and external data goes through the optional
 * helper. A null refund gives an empty object "{}".
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptionalProperty
import com.ixvaza.others.dates.toIso8601String
import com.ixvaza.payments.transaction.model.gateway.GwRefund
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTimeZone

class GwRefundJsonAdapter : JsonSerializer<GwRefund> {
    override fun serialize(src: GwRefund?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val result = JsonObject()
        src?.run {
            result.addProperty("applicationKey", this.applicationKey)
            // Inside run, the bare name `context` means the serialization parameter, because a
            // parameter wins over a receiver member. The refund's own field must be reached as
            // this.context, as on the next line.
            result.add("billingInfo", context?.serialize(this.billingInfo))
            result.add("context", context?.serialize(this.context))
            // The date is always rendered in UTC, whatever zone it holds; the refund's own zone is
            // sent separately under "timeZone".
            result.addProperty("date", this.date.toIso8601String(DateTimeZone.UTC))
            result.add("merchant", context?.serialize(this.merchant))
            result.addProperty("parentRefNumber", this.parentRefNumber)
            result.add("paymentMethod", context?.serialize(this.paymentMethod))
            result.addProperty("refNumber", this.refNumber)
            result.addProperty("terminalId", this.terminalId)
            result.addProperty("timeZone", this.timeZone)
            result.addOptionalProperty("externalData", this.externalData)
        }
        return result
    }

}
