/*
 * Builds the JSON:API request body for a sale. SaleRequestSerializer nests source, items and an
 * optional tip under data.attributes. It hands the cart and the tip back to the Gson context, so
 * whatever adapters are registered for those types decide their shape. TipSerializer writes a tip
 * as a flat name and amount object. Keys holds the field names.
 */
package com.ixvaza.payments.services.sales.api.gsonadapter

import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.payments.services.sales.model.Tip
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object SaleRequestGsonAdapterDeclarations {
    class SaleRequestSerializer : JsonSerializer<SaleRequest> {
        override fun serialize(
            src: SaleRequest,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // Serialized through the context rather than by hand, so the adapter registered for
            // the cart's type shapes the items value.
            val items = context.serialize(src.cart)
            val data = JsonObject().apply {
                add("data", JsonObject().apply {
                    add("attributes", JsonObject().apply {
                        // source is sent as its toString() text.
                        addProperty(Keys.Attributes.SOURCE, src.source.toString())
                        add(Keys.Attributes.ITEMS, items)
                        // With no tip the key is left out entirely instead of being written as
                        // null, giving {source, items} rather than {source, items, tip}.
                        if (src.tip != null) {
                            add(Keys.Attributes.TIP, context.serialize(src.tip))
                        }
                    })
                })
            }
            return data
        }
    }

    class TipSerializer : JsonSerializer<Tip> {
        override fun serialize(
            src: Tip,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val json = JsonObject().apply {
                addProperty(Keys.Attributes.Tip.NAME, src.name)
                addProperty(Keys.Attributes.Tip.AMOUNT, src.amount)
            }
            return json
        }
    }

    object Keys {
        object Attributes {
            const val SOURCE = "source"
            const val ITEMS = "items"
            const val TIP = "tip"

            object Tip {
                const val NAME = "name"
                const val AMOUNT = "amount"
            }
        }
    }
}
