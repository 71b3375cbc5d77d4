/*
 * Gson deserializer that builds a ShareableReceipt from a JSON object, reading only its message
 * field as a string.
 */
package com.ixvaza.payments.receipt.share.api.adapter

import com.ixvaza.payments.receipt.share.model.ShareableReceipt
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal object ReceiptShareGsonAdapterDeclarations {

    class ShareableLinkDeserializer : JsonDeserializer<ShareableReceipt> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ShareableReceipt {
            // This throws if the element is not an object, if message is missing, or if message is
            // not a primitive.
            val message = json.asJsonObject["message"].asString

            return ShareableReceipt(message = message)
        }
    }
}
