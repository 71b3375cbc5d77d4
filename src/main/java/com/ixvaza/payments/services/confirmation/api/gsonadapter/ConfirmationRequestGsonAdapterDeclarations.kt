/*
 * Turns a ConfirmationRequest into JSON:API-style JSON for Gson. serialize places the customer and
 * reader objects, built by two private helpers, under data.attributes. For example, document D,
 * model M and serial S give
 * {"data":{"attributes":{"customer":{"document":D},"reader":{"model":M,"serialNumber":S}}}}.
 * Nested key names come from the private Keys object.
 */
package com.ixvaza.payments.services.confirmation.api.gsonadapter

import com.ixvaza.payments.services.confirmation.model.ConfirmationRequest
import com.ixvaza.payments.services.confirmation.model.Customer
import com.ixvaza.payments.services.confirmation.model.Reader
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal object ConfirmationRequestGsonAdapterDeclarations {
    internal class ConfirmationRequestSerializer :
        JsonSerializer<ConfirmationRequest> {
        private fun customerJson(customer: Customer): JsonObject {
            val customerJson = JsonObject()
            // A null document leaves customer as an empty object {} rather than writing a JSON
            // null.
            customer.document?.let {
                customerJson.addProperty(Keys.Customer.DOCUMENT, it)
            }
            return customerJson
        }

        private fun readerJson(reader: Reader): JsonObject {
            val readerJson = JsonObject()
            readerJson.addProperty(Keys.Reader.MODEL, reader.model)
            readerJson.addProperty(Keys.Reader.SERIAL_NUMBER, reader.serialNumber)

            return readerJson
        }

        override fun serialize(
            src: ConfirmationRequest?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val result = JsonObject()

            // A null src returns an empty object {} with no data member, not JsonNull.
            src?.let {
                val dataJson = JsonObject()
                val attributesJson = JsonObject()
                attributesJson.add(Keys.Attributes.CUSTOMER, customerJson(it.customer))
                attributesJson.add(Keys.Attributes.READER, readerJson(it.reader))
                // The outer data and attributes keys are plain literals, kept outside Keys.
                dataJson.add("attributes", attributesJson)
                result.add("data", dataJson)
            }

            return result
        }
    }

    private object Keys {
        object Attributes {
            const val CUSTOMER = "customer"
            const val READER = "reader"
        }

        object Customer {
            const val DOCUMENT = "document"
        }

        object Reader {
            const val MODEL = "model"
            const val SERIAL_NUMBER = "serialNumber"
        }
    }
}
