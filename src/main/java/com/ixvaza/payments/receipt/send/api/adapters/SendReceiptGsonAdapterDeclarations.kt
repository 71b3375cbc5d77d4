/*
 * Writes a SendReceiptRequest as a nested JSON object, with email under data and then attributes;
 * refNumber is not written to the body.
 */
package com.ixvaza.payments.receipt.send.api.adapters

import com.ixvaza.payments.receipt.send.api.models.SendReceiptRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal object SendReceiptGsonAdapterDeclarations {
    /**
     * Gson uses this for SendReceiptRequest only after the Koin applier module registers it.
     */
    class SendReceiptRequestSerializer : JsonSerializer<SendReceiptRequest> {
        override fun serialize(
            src: SendReceiptRequest,
            typeOfSrc: Type?,
            context: JsonSerializationContext
        ): JsonElement {
            return JsonObject().apply {
                add(
                    "data",
                    JsonObject().apply {
                        add(
                            "attributes",
                            JsonObject().apply {
                                // For email "x" the result is
                                // {"data":{"attributes":{"email":"x"}}}.
                                addProperty(Keys.Attributes.EMAIL, src.email)
                            }
                        )
                    }
                )
            }
        }
    }

    object Keys {
        object Attributes {
            const val EMAIL = "email"
        }
    }
}
