/*
 * Serializes an Amount as a flat object. "amount" is always present. identifier, id_fiscal,
 * full_name and bank are each added only when non-null. The fiscal id contributes only its value
 * under the snake_case key, not a nested object.
 */
package com.telvavel.ixvaza.serializers

import com.telvavel.ixvaza.model.Amount
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AmountSerializer : JsonSerializer<Amount> {

    companion object {}

    override fun serialize(src: Amount, typeOfSrc: Type, context: JsonSerializationContext):
            JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("amount", src.value)
        src.identifier?.let { jsonObject.addProperty("identifier", it) }
        src.fiscalId?.let { jsonObject.addProperty("id_fiscal", it.value) }
        src.fullName?.let { jsonObject.addProperty("full_name", it) }
        src.bank?.let { jsonObject.addProperty("bank", it) }

        return jsonObject
    }
}
