/*
 * Turns a GwPaymentMethod into a JSON object by sending each nested part through the serialization
 * context. A null payment method gives an empty object "{}".
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.cps.others.gson.addOptional
import com.ixvaza.payments.transaction.model.gateway.GwPaymentMethod
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class GwPaymentMethodJsonAdapter : JsonSerializer<GwPaymentMethod> {
    override fun serialize(src: GwPaymentMethod?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val result = JsonObject()
        src?.run {
            // Card info and entry mode are always written; when the context or its result is null,
            // Gson stores JSON null under the key.
            result.add("cardInfo", context?.serialize(this.cardInfo))
            result.add("entryMode", context?.serialize(this.entryMode))
            // Account type and payment plan go through addOptional, which receives whatever the
            // context returns, including null.
            result.addOptional("accountType", context?.serialize(this.accountType))
            result.addOptional("paymentPlan", context?.serialize(this.paymentPlan))
        }

        return result
    }
}
