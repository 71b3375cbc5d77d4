/*
 * Serializes a MaterialSaleCart into a JSON array of line items wherever Gson meets that type.
 * serialize walks the cart's itemCounts map and calls item once per entry. item writes the product
 * name, the count as quantity, and a nested unitPrice object holding amountOrZero and the currency
 * code. Keys holds every field name used.
 */
package com.ixvaza.payments.services.sales.api.gsonadapter

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import java.lang.reflect.Type

object MaterialSaleCartGsonAdapterDeclarations {
    class MaterialSaleCartSerializer : JsonSerializer<MaterialSaleCart> {
        override fun serialize(
            src: MaterialSaleCart,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // An empty itemCounts still produces an empty array, never null.
            val jsonList = JsonArray()
            // Entries come out in the map's iteration order; e.g. three units of one product
            // become {name, quantity: 3, unitPrice: {amount, currency}}.
            src.itemCounts.forEach { (product, itemCount) ->
                jsonList.add(item(product, itemCount))
            }
            return jsonList
        }

        private fun item(product: MaterialProduct, itemCount: Int) =
            JsonObject().apply {
                addProperty(Keys.Item.NAME, product.name)
                addProperty(Keys.Item.QUANTITY, itemCount)
                add(Keys.Item.UNIT_PRICE, JsonObject().apply {
                    addProperty(Keys.Item.UnitPrice.AMOUNT, product.amount.amountOrZero)
                    addProperty(Keys.Item.UnitPrice.CURRENCY, product.amount.currency.code)
                })
            }
    }

    object Keys {
        object Item {
            const val NAME = "name"
            const val QUANTITY = "quantity"
            const val UNIT_PRICE = "unitPrice"

            object UnitPrice {
                const val AMOUNT = "amount"
                const val CURRENCY = "currency"
            }
        }

    }
}
