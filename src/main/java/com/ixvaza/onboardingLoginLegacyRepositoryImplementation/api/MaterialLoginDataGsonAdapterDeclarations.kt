/*
 * Builds a MaterialLoginData by deserializing the same login JSON three times through the context,
 * once each as AppConfig, MerchantSettings and UserSession. All three therefore read their fields
 * from one flat object. Which adapter handles each type depends on how the context's Gson is
 * configured.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserSession
import java.lang.reflect.Type

object MaterialLoginDataGsonAdapterDeclarations {
    class MaterialLoginDeserializer : JsonDeserializer<MaterialLoginData> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): MaterialLoginData {
            val appSettings: AppConfig = context.deserialize(json, AppConfig::class.java)
            val subsidiary: MerchantSettings = context.deserialize(json, MerchantSettings::class.java)
            val user: UserSession = context.deserialize(json, UserSession::class.java)
            return MaterialLoginData(appSettings, subsidiary, user)
        }
    }
}
