/*
 * Builds a ReaderConfigurationUpdate from one JSON:API reader object. JsonApi extracts the
 * attribute data, and the shared parsers then read status, firmware version, POS id and
 * configuration version from it.
 */
package com.ixvaza.featureReaderConfig.api.gsonadapter

import com.telvavel.ixvaza.core.JsonApi
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import java.lang.reflect.Type

class ReaderConfigurationDeserializer
    : JsonDeserializer<ReaderConfigurationUpdate> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ReaderConfigurationUpdate {
        JsonApi.getAttributeDataFromObj(json.asJsonObject).run{
            // serialNumber is required, so a missing value throws.
            val serialNumber = get("serialNumber").asString
            val status = parseConfigurationStatus(this)
            val firmwareVersion = parseFirmwareVersion(this)
            val posId = parsePosId(this)
            val configurationVersion = parseConfigurationVersion(this)
            // The arguments follow the constructor order: serial number, firmware version, status,
            // POS id, then configuration version.
            return ReaderConfigurationUpdate(
               serialNumber, firmwareVersion,status,posId,configurationVersion)
        }
    }
}
