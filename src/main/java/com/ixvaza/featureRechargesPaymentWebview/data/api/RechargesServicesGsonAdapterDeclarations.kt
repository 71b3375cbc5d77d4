/*
 * Converts between JSON and RechargesServicesModel. The deserializer accepts either a JSON:API
 * envelope with "data", whose attributes it gets through JsonApi.getAttributeDataFromObj, or an
 * object carrying "attributes" directly. It then reads three fields. The serializer writes those
 * same three fields as flat top-level properties, with no data or attributes wrapper.
 */
package com.ixvaza.featureRechargesPaymentWebview.data.api

import com.telvavel.ixvaza.core.JsonApi
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object RechargesServicesGsonAdapterDeclarations {
    class RechargesServicesDeserializer : JsonDeserializer<RechargesServicesModel> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): RechargesServicesModel {
            val jsonObj = json.asJsonObject
            // Example: {"data":{...}} goes through JsonApi, while
            // {"attributes":{"accountId":3,...}} takes the else branch.
            val data = if (jsonObj.has("data")) {
                JsonApi.getAttributeDataFromObj(jsonObj)
            } else {
                json.asJsonObject["attributes"].asJsonObject
            }
            // accountId is read as an Int, while url and token are read as strings.
            return RechargesServicesModel(
                accountId = data["accountId"].asInt,
                url = data["url"].asString,
                token = data["token"].asString,
            )
        }
    }
    class RechargesServicesSerializer : JsonSerializer<RechargesServicesModel> {
        override fun serialize(
            src: RechargesServicesModel,
            typeOfSrc: Type,
            context: JsonSerializationContext,
        ): JsonElement {
            return JsonObject().also {
                it.addProperty("accountId", src.accountId)
                it.addProperty("url", src.url)
                it.addProperty("token", src.token)
            }
        }
    }
}
