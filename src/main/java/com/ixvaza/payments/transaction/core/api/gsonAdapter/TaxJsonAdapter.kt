/*
 * Serializes a Tax as {"label": ..., "amount": ...}, taking the amount from the moneyAmount of its
 * amount field rather than serializing that amount object.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.payments.transaction.model.Tax
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class TaxJsonAdapter : JsonSerializer<Tax> {

    override fun serialize(src: Tax?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonObject().apply {
            // A null Tax gives an empty object, not JSON null and not an exception.
            src?.let {
                addProperty(Keys.LABEL, it.label)
                addProperty(Keys.AMOUNT, it.amount.moneyAmount)
            }
        }
    }

    private companion object {
        object Keys {
            const val LABEL = "label"
            const val AMOUNT = "amount"
        }
    }
}
