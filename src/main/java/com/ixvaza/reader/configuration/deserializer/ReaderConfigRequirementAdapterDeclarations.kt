/*
 * Gson deserializer for the requirements object of a bundle item, producing a
 * ReaderConfigRequirement. Reader names map case-sensitively to ReaderModel values. Any other or
 * absent name throws JsonParseException, and so does a missing hardwareVersion.
 * ConfigurationBundleGsonDeserializer turns these into its own parse exception.
 */
package com.ixvaza.reader.configuration.deserializer

import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.others.gson.getOptionalString
import com.ixvaza.cps.others.gson.getStringOrThrow
import com.ixvaza.reader.configuration.model.ReaderConfigRequirement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

object ReaderConfigRequirementAdapterDeclarations {
    class ReaderConfigRequirementDeserializer : JsonDeserializer<ReaderConfigRequirement> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ReaderConfigRequirement {
            val jsonObject = json.asJsonObject
            // Only these four exact strings are accepted, so "qpos_mini" fails with
            // MISSING_READER_MODEL.
            val readerModel = when (jsonObject?.getOptionalString("reader")) {
                "MAGIC_POS" -> ReaderModel.GardazoMagicPos
                "QPOS_CUTE" -> ReaderModel.GardazoQposCute
                "QPOS_MINI" -> ReaderModel.GardazoQposMini
                "QPOS_BT" -> ReaderModel.GardazoQposBt
                else -> throw JsonParseException(MISSING_READER_MODEL)}

            // Kept as plain text here. ReaderConfigurationBundleFinder later compiles it as a
            // regex that must match the whole hardware version.
            val hardwareVersion = jsonObject.getStringOrThrow("hardwareVersion", MISSING_HARDWARE_VERSION)
            return ReaderConfigRequirement(
                hardwareVersion = hardwareVersion, readerModel)
        }
    }

    const val MISSING_HARDWARE_VERSION = "There is no enough data to deserialize the hardware version"

    const val MISSING_READER_MODEL = "There is no enough data to deserialize the reader model"

}
