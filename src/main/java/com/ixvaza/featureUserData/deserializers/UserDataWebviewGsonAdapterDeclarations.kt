/*
 * Registers a Gson deserializer that turns the onboarding response into UserDataWebviewInfo. The
 * registration list is built anew on each read and is exposed through the module provider. The
 * deserializer descends through optional wrapper objects down to a single string field.
 */
package com.ixvaza.featureUserData.deserializers

import com.ixvaza.featureUserData.model.UserDataWebviewInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import gson.adapters.TypeAdapterRegistration
import java.lang.reflect.Type

internal object UserDataWebviewGsonAdapterDeclarations {

    val deserializers
        get() = listOf(TypeAdapterRegistration(
            object : TypeToken<UserDataWebviewInfo>() {}.type, CapabilityDeserializer()
        ))

    class CapabilityDeserializer : JsonDeserializer<UserDataWebviewInfo> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): UserDataWebviewInfo {

            // The URL may be wrapped in optional "data" and "links" objects
            val dataInfo = json.asJsonObject
            // For example, {"data":{"links":{"complete_user_data":"u"}}} and a bare
            // {"complete_user_data":"u"} both yield "u". asJsonObject throws if "data" is present
            // but is not an object.
            val node = if (dataInfo.has("data")) dataInfo.get("data").asJsonObject else dataInfo

            val linksInfo = if (node.has("links")) node.get("links").asJsonObject else node

            // A missing key gives an empty string rather than an error.
            val stringInfo =  if (linksInfo.has("complete_user_data")) linksInfo.get("complete_user_data").asString else ""

            return UserDataWebviewInfo(stringInfo)
        }
    }
}
