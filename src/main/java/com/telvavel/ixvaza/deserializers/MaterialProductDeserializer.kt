package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalString
import lookup.CurrencyProvider
import lookup.TaxSettingProvider
import java.lang.reflect.Type

/**
 * Reads one catalogue product under the keys the save call sends (productId, productName,
 * productPrice and currencyCode are required); the product's taxes come beside it, not in it.
 */
class MaterialProductDeserializer(
    private val currencyProvider: CurrencyProvider,
    private val taxSettingProvider: TaxSettingProvider
) : JsonDeserializer<MaterialProduct> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MaterialProduct {
        val jsonObject = json.asJsonObject
        val currency = currencyProvider.getCurrencyFor(jsonObject["currencyCode"].asString)
        val product = MaterialProduct(
            jsonObject["productId"].asInt,
            jsonObject["productName"].asString,
            MaterialMoney(jsonObject["productPrice"].asDouble, currency)
        )
        // The same pairing of keys and fields as the save call and the sale's cart.
        product.unit = jsonObject.getOptionalString("productHash")
        product.productHash = jsonObject.getOptionalString("categoryHash", "")
        product.units = jsonObject.getOptionalInt("categoryId", 0)!!
        product.code = jsonObject.getOptionalString("productDescription")
        product.label = jsonObject.getOptionalString("backgroundColor")
        product.alternateCode = jsonObject.getOptionalString("productImageUrl")
        return product
    }
}
