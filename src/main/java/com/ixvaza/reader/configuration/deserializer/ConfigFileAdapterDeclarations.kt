/*
 * Gson deserializer that turns one element of a bundle item's file list into a ConfigFile. It maps
 * the type string to a FileType, then reads path and signature as required strings. The message
 * constants below are used for each failure.
 */
package com.ixvaza.reader.configuration.deserializer

import com.ixvaza.cps.others.gson.getOptionalString
import com.ixvaza.cps.others.gson.getStringOrThrow
import com.ixvaza.reader.configuration.model.ConfigFile
import com.ixvaza.reader.configuration.model.FileType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

object ConfigFileAdapterDeclarations {
    class ConfigFileDeserializer : JsonDeserializer<ConfigFile> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ConfigFile {
            // A non-object element fails here, before any field is read.
            val jsonObject = json.asJsonObject

            // Matching is exact and case-sensitive, so "FIRMWARE_BIN" fails while "firmware_bin"
            // maps to FIRMWARE_BIN. An absent or unlisted type throws with MISSING_FILE_TYPE.
            val fileType = when (jsonObject?.getOptionalString("type")) {
                "jsonFull" -> FileType.JSON_FULL
                "xmlFull" -> FileType.XML_FULL
                "emvConfig" -> FileType.EMV_CONFIG
                "caKeys" -> FileType.CA_KEYS
                "firmware_asc" -> FileType.FIRMWARE_ASC
                "firmware_bin" -> FileType.FIRMWARE_BIN
                else -> throw JsonParseException(MISSING_FILE_TYPE)
            }
            val path =  jsonObject.getStringOrThrow("path", MISSING_FILE_PATH)
            val signature = jsonObject.getStringOrThrow("signature", MISSING_FILE_SIGNATURE)


            return ConfigFile(fileType, path, signature)
        }
    }

    const val MISSING_FILE_TYPE = "There is no enough data to deserialize the file type"
    const val MISSING_FILE_PATH = "There is no enough data to deserialize the file path"
    const val MISSING_FILE_SIGNATURE = "There is no enough data to deserialize the file signature"
}
