/*
 * Gson serializer that builds a billing JSON object with the currency, the ticket number, a totals
 * object holding net and tax amounts, and optional taxes and amounts entries. Every key depends on
 * taxes being present, so a null src or null taxes yields an empty object {}.
 */
package com.ixvaza.payments.transaction.core.api.gsonAdapter

import com.ixvaza.payments.transaction.model.Taxes
import com.ixvaza.payments.transaction.model.gateway.GwBillingInfo
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class GwBillingInfoJsonAdapter : JsonSerializer<GwBillingInfo?> {
    private companion object {
        object Keys {
            object Totals {
                const val NET = "net"
                const val TAXES = "taxes"
            }
        }
    }

    override fun serialize(
        src: GwBillingInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = JsonObject().apply {
        src?.taxes?.let { taxes ->
            val totals = JsonObject()
            addProperty("currencyCode", src.currencyCode)
            addProperty("ticketNumber", src.ticketNumber)
            // Only a Taxes.BreakDown is expanded into a top-level taxes entry, serialized by its
            // runtime class. Any other Taxes kind adds only its amount to totals.
            if (taxes is Taxes.BreakDown) {
                add("taxes", context?.serialize(taxes, taxes::class.java))
            }
            totals.addProperty(Keys.Totals.NET, src.net)
            totals.addProperty(Keys.Totals.TAXES, taxes.amount.moneyAmount)
            add("totals", totals)

            // Each amount is serialized through the context, so the adapter registered for its
            // type shapes the array element. A null amounts list leaves the key out.
            src.amounts?.let {
                val array = JsonArray()
                it.forEach { array.add(context?.serialize(it)) }
                add("amounts", array)
            }
        }
    }
}
