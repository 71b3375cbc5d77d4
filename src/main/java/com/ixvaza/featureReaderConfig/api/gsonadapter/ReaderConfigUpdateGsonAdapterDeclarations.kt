/*
 * Holds field parsers shared by the reader deserializers, each reading one property of an
 * attributes object. posId and firmwareVersion accept missing or JSON null values.
 * configurationStatus and configurationVersion must be present or parsing throws.
 */
package com.ixvaza.featureReaderConfig.api.gsonadapter

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate.ConfigurationStatus
import com.model.ixvaza.model.reader.ReaderVersionNumber

/**
 * A missing or JSON-null posId becomes an empty string.
 */
internal fun parsePosId(jsonObject: JsonObject): String =
    (jsonObject.get("posId"))?.takeUnless { it.isJsonNull }?.asString ?: ""

/**
 * A missing or JSON-null firmwareVersion passes null into ReaderVersionNumber.
 */
internal fun parseFirmwareVersion(jsonObject: JsonObject): ReaderVersionNumber =
    ReaderVersionNumber(((jsonObject.get("firmwareVersion"))?.takeUnless { it.isJsonNull }?.asString))

internal fun parseConfigurationStatus(jsonObject: JsonObject): ConfigurationStatus {
    // Throws if the field is absent, because get then returns null.
    val configStatus = jsonObject.get("configurationStatus").asString
    // The wire name FACTORY_SETTINGS maps to FACTORYSETTINGS. Any other unlisted string, such as
    // "FAILED", raises JsonParseException.
    return when (configStatus) {
        "PROCESSING" -> ConfigurationStatus.PROCESSING
        "COMPLETED" -> ConfigurationStatus.COMPLETED
        "FACTORY_SETTINGS" -> ConfigurationStatus.FACTORYSETTINGS
        else -> throw JsonParseException("Unknown Reader status: $configStatus")
    }
}

/**
 * There is no null handling here, so a missing configurationVersion throws.
 */
internal fun parseConfigurationVersion(jsonObject: JsonObject): ReaderVersionNumber =
        ReaderVersionNumber(jsonObject.get("configurationVersion").asString)
