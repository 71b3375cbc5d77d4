/*
 * Builds a QrSettingsData from a JSON object by reading its "imgUrl" and "pdfUrl" string values.
 */
package com.telvavel.ixvaza.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.QrSettingsData
import java.lang.reflect.Type

class QrSettingsDataDeserializer : JsonDeserializer<QrSettingsData> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): QrSettingsData {
        val jsonObject = json.asJsonObject
        // A missing key makes get return null, so asString throws and the whole object fails to
        // parse; "pdfUrl" below behaves the same way.
        val imgUrl = jsonObject.get("imgUrl").asString
        val pdfUrl = jsonObject.get("pdfUrl").asString
        return QrSettingsData(
            imgUrl = imgUrl,
            pdfUrl = pdfUrl
        )
    }
}
