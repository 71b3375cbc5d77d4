/*
 * Builds an AppConfig from a settings JSON object by copying optional keys one by one onto a fresh
 * instance, so a key absent from the JSON leaves that field at the value AppConfig starts with.
 * The deserializer is created with appHasReaderDemo, which goes straight into that instance.
 * Version strings fall back to "0". Deposit messages come from an array or from a single string.
 * The payment mode is assembled from a nested object, with a top-level legacy URL as backup.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryImplementation.api

import app.settings.TormeNexSettings
import app.settings.TormeNexSettings.ActionType
import com.telvavel.ixvaza.core.getOptionalBoolean
import com.telvavel.ixvaza.core.getOptionalInt
import com.telvavel.ixvaza.core.getOptionalJsonObject
import com.telvavel.ixvaza.core.getOptionalLong
import com.telvavel.ixvaza.core.getOptionalString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.model.ixvaza.model.AppConfig
import java.lang.reflect.Type

object MaterialAppSettingsGsonAdapterDeclarations {
    /**
     * JSON key names for the nested payment-mode object; BUY_READER_SETTINGS is the key of that
     * object itself.
     */
    private object Keys {
        object TormeNexSettings {
            const val BUY_READER_SETTINGS = "tormeNexSettings"
            const val ENABLED = "enabled"
            const val URL = "url"

            object Type {
                const val TYPE = "type"
                const val DO_REQUEST = "DO_REQUEST"
            }
        }
    }

    class MaterialAppSettingsDeserializer(private val appHasReaderDemo: Boolean) :
        JsonDeserializer<AppConfig> {

        /**
         * Without a "tormeNexSettings" object, or with missing keys, enabled defaults to true and
         * type to OPEN_URL. The url falls back to the top-level "tormeNexURL" and may end up
         * null.
         */
        private fun parseTormeNexSettings(
            tormeNexSettingsJson: JsonObject?,
            legacyTormeNexURL: String?,
        ): TormeNexSettings {
            val enabled = tormeNexSettingsJson?.let {
                it.getOptionalBoolean(Keys.TormeNexSettings.ENABLED)
            } ?: true
            val typeValue = tormeNexSettingsJson?.let {
                it.getOptionalString(Keys.TormeNexSettings.Type.TYPE)
            }
            // Only the exact string "DO_REQUEST" selects DO_REQUEST; any other spelling or case
            // gives OPEN_URL.
            val type = when (typeValue) {
                Keys.TormeNexSettings.Type.DO_REQUEST -> ActionType.DO_REQUEST
                else -> ActionType.OPEN_URL
            }
            // For example, {"tormeNexSettings":{}} with "tormeNexURL":"x" gives enabled true,
            // OPEN_URL and url "x".
            val url = tormeNexSettingsJson?.let {
                it.getOptionalString(Keys.TormeNexSettings.URL)
            } ?: legacyTormeNexURL

            return TormeNexSettings(enabled, type, url)
        }

        /**
         * Returns an empty list when neither deposit key is present.
         */
        private fun parseDepositMessages(jsonObject: JsonObject): List<String> {
            val items = mutableListOf<String>()

            val depositMessageArray = jsonObject.get("depositMessage")
            // An explicit JSON null counts as absent, so
            // {"depositMessage":null,"depositTaxMessage":"t"} gives ["t"].
            if (depositMessageArray != null && !depositMessageArray.isJsonNull) {
                items.addAll(depositMessageArray.asJsonArray.map { it.asString })
            } else {
                // Without a `depositMessage` array, fall back to the single `depositTaxMessage` string
                jsonObject.getOptionalString("depositTaxMessage")?.also { items.add(it) }
            }

            return items
        }

        /**
         * Missing and empty values both become "0"; for example "" gives "0", while "5.1" stays
         * "5.1".
         */
        private fun parseMinAppVersionAndroid(jsonObject: JsonObject): String =
            jsonObject.getOptionalString("minAppVersionAndroid").takeIf { !it.isNullOrEmpty() } ?: "0"

        /**
         * Same "0" fallback as parseMinAppVersionAndroid, written with an early return.
         */
        private fun parseMinSdkVersionAndroid(jsonObject: JsonObject): String {
            val version = jsonObject.getOptionalString("minSDKVersionAndroid")

            if(version.isNullOrEmpty()) return "0"
            return version
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AppConfig {
            // Each optional key below overwrites its field only when present.
            val settings = AppConfig(appHasReaderDemo)
            val jsonObject = json.asJsonObject

            jsonObject.getOptionalString("language")?.also { settings.primaryText = it }
            jsonObject.getOptionalString("countryCode")?.also { settings.secondaryText = it }
            jsonObject.getOptionalString("countryCodeNumeric")?.also { settings.tertiaryText = it }

            jsonObject.getOptionalString("helpURLes")?.also { settings.fallbackText = it }
            jsonObject.getOptionalString("helpURLen")?.also { settings.errorText = it }
            jsonObject.getOptionalString("termsURLes")?.also { settings.headerText = it }
            jsonObject.getOptionalString("termsURLen")?.also { settings.subtitle = it }

            jsonObject.getOptionalString("urlAppStoreAndroid")?.also { settings.label = it }

            // Only a value equal to V2's version string changes the version; any other value keeps
            // the initial one.
            jsonObject.getOptionalString("staffVersion")?.also {
                if (it == AppConfig.AppVersion.V2.version) {
                    settings.version = AppConfig.AppVersion.V2
                }
            }

            // Assigned unconditionally, so detail and hint become "0" when their keys are missing
            // or empty.
            settings.detail = parseMinAppVersionAndroid(jsonObject)
            settings.hint = parseMinSdkVersionAndroid(jsonObject)
            jsonObject.getOptionalString("updateMessage")?.also { settings.footer = it }
            jsonObject.getOptionalString("minAppVersionTitle")?.also { settings.note = it }

            jsonObject.getOptionalString("updateMessage")?.also { settings.footer = it }
            jsonObject.getOptionalLong("sessionTimeout")?.also { settings.timestamp = it }
            jsonObject.getOptionalBoolean("showWallet")?.also { settings.isEnabled = it }
            jsonObject.getOptionalInt("feedbackUnreadMessages")?.also { settings.count = it }

            // Always assigned, so items becomes an empty list when neither deposit key exists.
            settings.items = parseDepositMessages(jsonObject)

            // The nested object and the top-level URL are read separately and merged in
            // parseTormeNexSettings, where a nested url takes priority.
            val tormeNexSettingsJson =
                jsonObject.getOptionalJsonObject(Keys.TormeNexSettings.BUY_READER_SETTINGS)
            val legacyTormeNexURL = jsonObject.getOptionalString("tormeNexURL")
            settings.paymentMode = parseTormeNexSettings(tormeNexSettingsJson, legacyTormeNexURL)

            return settings
        }
    }
}
