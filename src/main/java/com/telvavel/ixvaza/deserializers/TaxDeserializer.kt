package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.model.ixvaza.model.RateTax
import com.model.ixvaza.model.Tax2
import lookup.TaxSettingProvider
import java.lang.reflect.Type

/**
 * Reads a product's tax in the form the save call sends it (RateTax.toJson: id, name, type and
 * value): the merchant's tax setting comes from its id, and a RATE value is a fraction, held as a
 * percentage (0.21 becomes 21.0).
 */
class TaxDeserializer(private val taxSettingProvider: TaxSettingProvider) : JsonDeserializer<Tax2> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Tax2 {
        val jsonObject = json.asJsonObject
        val setting = taxSettingProvider.getTaxSettingForId(jsonObject["id"].asString)
        return when (val type = jsonObject["type"]?.asString) {
            "RATE" -> RateTax(setting, jsonObject["value"].asDouble * 100)
            else -> throw JsonParseException("Tipo de impuesto desconocido: $type")
        }
    }
}
