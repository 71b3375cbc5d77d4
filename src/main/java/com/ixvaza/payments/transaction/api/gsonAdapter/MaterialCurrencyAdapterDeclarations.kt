/*
 * Builds a MaterialCurrency from a JSON object and never rejects the object for missing fields.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalString
import com.ixvaza.cps.model.model.MaterialCurrency
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object MaterialCurrencyAdapterDeclarations {

    class MaterialCurrencyDeserializer : JsonDeserializer<MaterialCurrency> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ) = json.asJsonObject.run {
            // An absent numericCode or symbol becomes an empty string. numericCode is stored as
            // the currency's code, so {"numericCode":"123"} gives code "123" and symbol "".
            val numericCode: String = getOptionalString("numericCode") ?: ""
            val symbol: String = getOptionalString("symbol") ?: ""

            MaterialCurrency(
                code = numericCode,
                symbol = symbol,
            )
        }
    }
}
