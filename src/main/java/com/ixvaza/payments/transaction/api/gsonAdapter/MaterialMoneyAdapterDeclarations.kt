/*
 * Builds a MaterialMoney and reads its currency through the Gson context, so whichever
 * MaterialCurrency adapter that Gson instance holds parses the nested object.
 */
package com.ixvaza.payments.transaction.api.gsonAdapter

import com.ixvaza.cps.apiclient.core.getOptionalDouble
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.model.MaterialMoney
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

object MaterialMoneyAdapterDeclarations {
    const val MISSING_CURRENCY_DATA = "There is no enough data to deserialize a MaterialCurrency."

    class MaterialMoneyDeserializer : JsonDeserializer<MaterialMoney> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ) = json.asJsonObject.run {
            // A missing amount defaults to 0.0, so {"currency":{...}} gives zero money instead of
            // an error.
            val amount: Double = getOptionalDouble("amount") ?: 0.0

            // Unlike the amount, the currency is required: {"amount":5.0} throws
            // JsonParseException with MISSING_CURRENCY_DATA.
            val currency = context.deserializeOrThrowException<MaterialCurrency>(
                jsonObject = this,
                jsonKey = "currency",
                exceptionMessage = MISSING_CURRENCY_DATA
            )

            MaterialMoney(
                amount = amount,
                currency = currency
            )
        }
    }
}
