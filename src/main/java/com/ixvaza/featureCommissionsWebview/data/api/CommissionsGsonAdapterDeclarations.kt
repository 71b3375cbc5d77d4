/*
 * Groups the Gson adapters for the commissions model. The deserializer reads a url from either a
 * document with a top-level data key or an object with an attributes member. The serializer writes
 * only a flat object with a url property, not either wrapped shape.
 */
package com.ixvaza.featureCommissionsWebview.data.api

import com.telvavel.ixvaza.core.JsonApi
import com.ixvaza.featureCommissionsWebview.model.CommissionsModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object CommissionsGsonAdapterDeclarations {

    class CommissionsDeserializer : JsonDeserializer<CommissionsModel> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CommissionsModel {
            val jsonObjectAux: JsonObject = json.asJsonObject
            // A top-level data key chooses the path. With it, the attributes come from
            // JsonApi.getAttributeDataFromObj. Without it, the object's own attributes member is
            // used, and it must exist and be a JSON object.
            val attributes: JsonObject =
                if (jsonObjectAux.has("data")) JsonApi.getAttributeDataFromObj(jsonObjectAux) else json.asJsonObject.get(
                    "attributes"
                ).asJsonObject
            // If url is missing or JSON null, an exception is thrown here instead of a model being
            // built.
            val url = attributes["url"].asString

            return CommissionsModel(url)
        }
    }

    class CommissionsSerializer : JsonSerializer<CommissionsModel> {
        override fun serialize(
            src: CommissionsModel,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.addProperty("url", src.url)
            return jsonObject
        }
    }

}
