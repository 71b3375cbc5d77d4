/*
 * Gson deserializer for one entry of the bundle's item list, building a ConfigurationBundleItem.
 * It maps the type and format strings to enums itself. The requirements object and the files array
 * go back to the Gson context, which dispatches to the requirement and ConfigFile deserializers
 * registered in ConfigurationBundleGsonDeserializer. An unknown or missing field aborts with a
 * JsonParseException carrying one of the constants below.
 */
package com.ixvaza.reader.configuration.deserializer

import com.ixvaza.cps.others.gson.getOptionalString
import com.ixvaza.reader.configuration.model.ConfigFile
import com.ixvaza.reader.configuration.model.ConfigFormat
import com.ixvaza.reader.configuration.model.ConfigurationBundleItem
import com.ixvaza.reader.configuration.model.ReaderConfigRequirement
import com.ixvaza.reader.configuration.model.ReaderConfigType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

object ReaderConfigurationAdapterDeclarations {
    class ReaderConfigurationDeserializer : JsonDeserializer<ConfigurationBundleItem> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ConfigurationBundleItem {
            val jsonObject = json.asJsonObject

            // "configuration" maps to EMV_CONFIGURATION. Type and format are not cross-checked, so
            // a firmware entry with jsonFile format is accepted.
            val configurationType = when (jsonObject?.getOptionalString("type")) {
                "firmware" -> ReaderConfigType.FIRMWARE
                "configuration" -> ReaderConfigType.EMV_CONFIGURATION
                else -> throw JsonParseException(MISSING_CONFIG_TYPE)
            }

            val configurationFormat = when (jsonObject.getOptionalString("format")) {
                "jsonFile" -> ConfigFormat.JSON_FILE
                "xmlFile" -> ConfigFormat.XML_FILE
                "appcapkpair" -> ConfigFormat.APPCAPKPAIR
                "firmwareFile" -> ConfigFormat.FIRMWARE_FILE
                else -> throw JsonParseException(MISSING_CONFIG_FORMAT)
            }

            // When requirements is absent, context.deserialize receives null and returns null, and
            // the elvis turns that into MISSING_CONFIG_REQUIREMENTS. A present but malformed
            // object fails inside the requirement deserializer instead.
            val configurationRequirement: ReaderConfigRequirement = context.deserialize(
                jsonObject.get("requirements"), ReaderConfigRequirement::class.java
            ) ?: throw JsonParseException(MISSING_CONFIG_REQUIREMENTS)

            // The TypeToken keeps the ConfigFile element type at runtime, so each array element
            // goes through ConfigFileDeserializer. An empty array yields an empty list rather than
            // an error, and the finder later rejects that item as having no matching file.
            val listType = object : TypeToken<ArrayList<ConfigFile>>() {}.type
            val files: List<ConfigFile> = context.deserialize(jsonObject.get("files"), listType)
                ?: throw JsonParseException(MISSING_FILES)


            return ConfigurationBundleItem(
                configurationType,
                configurationFormat,
                configurationRequirement,
                files
            )
        }
    }
    /**
     * These messages are passed to JsonParseException, and ConfigurationBundleGsonDeserializer
     * replaces them with its own message.
     */
    const val MISSING_CONFIG_TYPE = "There is no enough data to deserialize the configuration type"
    const val MISSING_CONFIG_FORMAT = "There is no enough data to deserialize the configuration format"
    const val MISSING_CONFIG_REQUIREMENTS = "There is no enough data to deserialize the config requirements"
    const val MISSING_FILES = "There is no enough data to deserialize the list of files"
}
