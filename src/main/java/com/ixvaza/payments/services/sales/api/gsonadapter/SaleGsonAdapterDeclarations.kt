/*
 * Reads a Sale from a JSON:API style response body, keeping only the uuid found under
 * data.attributes and ignoring every other field.
 */
package com.ixvaza.payments.services.sales.api.gsonadapter

import com.ixvaza.others.gson.getJsonElementOrThrowException
import com.ixvaza.payments.services.sales.model.Sale
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object SaleGsonAdapterDeclarations {
    class SaleDeserializer : JsonDeserializer<Sale> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Sale {
            // If data or attributes is missing, getAsJsonObject gives null and the next call
            // throws; a non-object root fails at asJsonObject.
            val attrs = json.asJsonObject
                .getAsJsonObject("data")
                .asJsonObject
                .getAsJsonObject(Keys.Data.ATTRS)
            // The uuid, read as a string, is the only value passed to the Sale constructor.
            val saleId = attrs.getJsonElementOrThrowException(Keys.Attrs.ID).asString
            return Sale(saleId)
        }
    }

    object Keys {
        object Data {
            const val ATTRS = "attributes"
        }

        object Attrs{
            const val ID = "uuid"
        }
    }
}
