/*
 * Gson-backed ConfigurationBundleDeserializer for bundle metadata JSON. The constructor registers
 * one custom deserializer per model type. Parsing the top-level ReaderConfigurationBundle
 * therefore delegates through the Gson context to the item, requirement and file deserializers.
 * Any JsonParseException, including those the adapters throw for missing or unknown fields,
 * becomes a ConfigurationBundleParseException with a fixed message.
 */
package com.ixvaza.reader.configuration.deserializer

import com.ixvaza.reader.configuration.model.ConfigFile
import com.ixvaza.reader.configuration.model.ConfigurationBundleItem
import com.ixvaza.reader.configuration.model.ReaderConfigRequirement
import com.ixvaza.reader.configuration.model.ReaderConfigurationBundle
import com.ixvaza.reader.configuration.model.exceptions.ConfigurationBundleParseException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

class ConfigurationBundleGsonDeserializer : ConfigurationBundleDeserializer {

    private val gson: Gson

    init{
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(
            ReaderConfigurationBundle::class.java,
            ReaderConfigurationBundleAdapterDeclarations.ReaderConfigurationBundleDeserializer()
        )
        gsonBuilder.registerTypeAdapter(
            ConfigurationBundleItem::class.java,
            ReaderConfigurationAdapterDeclarations.ReaderConfigurationDeserializer()
        )
        gsonBuilder.registerTypeAdapter(
            ReaderConfigRequirement::class.java,
            ReaderConfigRequirementAdapterDeclarations.ReaderConfigRequirementDeserializer()
        )
        gsonBuilder.registerTypeAdapter(ConfigFile::class.java, ConfigFileAdapterDeclarations.ConfigFileDeserializer())

        // Built once and reused by every deserialize call.
        gson = gsonBuilder.create()
    }
    companion object {
        const val CONFIGURATION_BUNDLE_DESERIALIZATION_ERROR =
            "The ConfigurationBundle object could not be deserialized"
    }

    override fun deserialize(readerConfigurationBundle: String): ReaderConfigurationBundle {
        return try {
            gson.fromJson(readerConfigurationBundle, ReaderConfigurationBundle::class.java)
        } catch (e: JsonParseException) {
            // The original exception is not attached, so callers see only the generic message.
            throw ConfigurationBundleParseException(CONFIGURATION_BUNDLE_DESERIALIZATION_ERROR)
        }
    }
}
