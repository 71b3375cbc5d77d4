/*
 * Converts an Invoice to and from a flat JSON object with image, operationNumber, service, amount,
 * operation, invoiceUrl and movementId keys. The serializer writes each field directly, and the
 * deserializer reads the same keys back.
 */
package com.ixvaza.featureServicespayment.data.api

import com.telvavel.ixvaza.core.getOptionalString
import com.ixvaza.featureServicespayment.model.Invoice
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object ServiceInvoiceGsonAdapterDeclarations {


    class InvoiceSerializer : JsonSerializer<Invoice> {
        override fun serialize(
            src: Invoice,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val invoiceJsonObject = JsonObject()
            // Fields are copied one to one with no nesting, matching the flat object that
            // InvoiceDeserializer expects.
            invoiceJsonObject.addProperty("image", src.image)
            invoiceJsonObject.addProperty("operationNumber", src.operationNumber)
            invoiceJsonObject.addProperty("service", src.service)
            invoiceJsonObject.addProperty("amount", src.amount)
            invoiceJsonObject.addProperty("operation", src.operation)
            invoiceJsonObject.addProperty("invoiceUrl", src.invoiceUrl)
            invoiceJsonObject.addProperty("movementId", src.movementId)

            return invoiceJsonObject
        }

    }

    class InvoiceDeserializer : JsonDeserializer<Invoice> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Invoice {
            val invoiceJsonData = json.asJsonObject

            // image alone is optional and may come back null; every other key must be present or
            // the lookup throws.
            val image = invoiceJsonData.getOptionalString("image")
            val operationNumber = invoiceJsonData["operationNumber"].asString
            val service = invoiceJsonData["service"].asString
            // amount is kept as text, because asString on a numeric primitive gives its string
            // form, so 150.5 becomes "150.5".
            val amount = invoiceJsonData["amount"].asString
            val operation = invoiceJsonData["operation"].asString
            val invoiceUrl = invoiceJsonData["invoiceUrl"].asString
            // movementId must be a number or a numeric string: asInt on "42" gives 42, while
            // non-integer text throws NumberFormatException.
            val movementId = invoiceJsonData["movementId"].asInt

            return Invoice(image, operationNumber, service, amount, operation, invoiceUrl, movementId)
        }


    }

}
