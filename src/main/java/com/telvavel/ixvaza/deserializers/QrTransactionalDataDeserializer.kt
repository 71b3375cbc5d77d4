/*
 * Reads QR transaction details from the object under the top-level "data" key. The nested
 * "supplementaryInfo" object goes to the Gson context, so whichever deserializer is registered for
 * QrSupplementaryInfo builds it.
 */
package com.telvavel.ixvaza.deserializers

import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.QrSupplementaryInfo
import com.model.ixvaza.model.QrTransactionalData
import java.lang.reflect.Type

class QrTransactionalDataDeserializer : JsonDeserializer<QrTransactionalData> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): QrTransactionalData {
        // The fields sit under "data", not at the root. "imgUrl" and "id" are required and throw
        // if absent, while subscriptionUrl is read through getOptionalString.
        val jsonObject = json.asJsonObject.get("data").asJsonObject
        val imgUrl = jsonObject.get("imgUrl").asString
        val subscriptionUrl = jsonObject.getOptionalString("subscriptionUrl")
        val id = jsonObject.get("id").asString
        val supInfo = context.deserialize<QrSupplementaryInfo>(
            jsonObject.get("supplementaryInfo"),
            QrSupplementaryInfo::class.java
        )
        return QrTransactionalData(
            id = id,
            imgUrl = imgUrl,
            subscriptionUrl = subscriptionUrl,
            supplementaryInfo = supInfo
        )
    }
}
