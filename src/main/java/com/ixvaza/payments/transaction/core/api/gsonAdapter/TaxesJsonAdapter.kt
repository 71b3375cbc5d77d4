/*
 * Serializes a Taxes.BreakDown as a JSON array of its taxes, each element serialized back through
 * the Gson context.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.payments.transaction.model.Taxes
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class TaxesJsonAdapter : JsonSerializer<Taxes.BreakDown> {

    private fun serializeTaxes(taxes: Taxes.BreakDown, context: JsonSerializationContext?): JsonArray {
        return JsonArray().apply {
            for (tax in taxes.taxes) {
                // Passing tax.javaClass makes Gson pick the adapter for the element's runtime
                // class; with a null context the element is null, which JsonArray stores as JSON
                // null.
                val element = context?.serialize(tax, tax.javaClass)
                add(element)
            }
        }
    }

    /**
     * Unlike the other serializers here, a null breakdown throws JsonParseException rather than
     * producing an empty value; an empty tax list gives [].
     */
    override fun serialize(src: Taxes.BreakDown?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return when (src) {
            null -> throw JsonParseException("Taxes missing")
            else -> serializeTaxes(src, context)
        }
    }

}
