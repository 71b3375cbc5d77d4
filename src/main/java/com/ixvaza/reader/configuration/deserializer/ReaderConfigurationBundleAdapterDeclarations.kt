/*
 * Turns a JSON object into a ReaderConfigurationBundle for Gson. The integer "schema" is read
 * through getIntOrThrow with MISSING_SCHEMA as its message. The "configurations" array is handed
 * back to the Gson context as a list of ConfigurationBundleItem, so each item and its nested types
 * go through whatever adapters that context has registered.
 */
package com.ixvaza.reader.configuration.deserializer

import com.ixvaza.cps.others.gson.getIntOrThrow
import com.ixvaza.reader.configuration.model.ConfigurationBundleItem
import com.ixvaza.reader.configuration.model.ReaderConfigurationBundle
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object ReaderConfigurationBundleAdapterDeclarations {
    const val MISSING_SCHEMA = "There is no enough data to deserialize the schema"
    const val MISSING_CONFIGURATIONS =
        "There is no enough data to deserialize the configurations "

    class ReaderConfigurationBundleDeserializer :
        JsonDeserializer<ReaderConfigurationBundle> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext,
        ): ReaderConfigurationBundle {
            // asJsonObject throws IllegalStateException when the input is not a JSON object,
            // before any field is read.
            val root = json.asJsonObject
            val schema = root.getIntOrThrow("schema", MISSING_SCHEMA)
            // TypeToken keeps the generic element type of the list for Gson
            val listType =
                object :
                    TypeToken<ArrayList<ConfigurationBundleItem>>() {}.type

            val configurationItems = context.deserialize<List<ConfigurationBundleItem>>(
                root["configurations"],
                listType
            )
                ?: throw JsonParseException(MISSING_CONFIGURATIONS)
            return ReaderConfigurationBundle(schema, configurationItems)
        }
    }
}
