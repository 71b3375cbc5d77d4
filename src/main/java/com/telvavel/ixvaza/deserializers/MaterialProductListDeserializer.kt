/*
 * Reads the "data" array of a product response into ProductsWithTaxes. Each element is
 * deserialized as ProductWithTaxesResponse through the caller's context. Products are keyed by
 * their id as a string, and tax lists are keyed by the product object itself. An element that
 * fails to parse is printed and skipped, so the rest of the list still loads.
 */
package com.telvavel.ixvaza.deserializers

import catalog.ProductWithTaxesResponse
import products.ProductsWithTaxes
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.Tax2
import java.lang.reflect.Type

class MaterialProductListDeserializer : JsonDeserializer<ProductsWithTaxes> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductsWithTaxes {

        val products: HashMap<String, MaterialProduct> = HashMap()
        // Keyed by MaterialProduct, so later lookups rely on that class's equals and hashCode.
        val taxes: HashMap<MaterialProduct, ArrayList<Tax2>> = hashMapOf()

        json.asJsonObject["data"].asJsonArray.forEach { productJson ->
            try {
                val rawProduct = context.deserialize<ProductWithTaxesResponse>(
                    productJson,
                    ProductWithTaxesResponse::class.java
                )
                products[rawProduct.product.id.toString()] = rawProduct.product
                // A product without a taxes list gets no entry here, so a lookup for it returns
                // null rather than an empty list.
                rawProduct.taxes?.let { taxes[rawProduct.product] = it }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ProductsWithTaxes(
            products = products,
            taxes = taxes
        )
    }
}
