/*
 * Turns a ReaderConfigurationUpdate into a JSON:API request body. Four fields go into a plain
 * object, with status mapped back to its wire name. JsonApi's asJsonApiBody then wraps that object
 * using "readers" and the serial number. A null source, or a null result from the wrapper, gives
 * an empty object.
 */
package com.ixvaza.featureReaderConfig.api.gsonadapter

import com.telvavel.ixvaza.core.JsonApi
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate.ConfigurationStatus
import com.model.ixvaza.model.reader.ReaderVersionNumber
import java.lang.reflect.Type

class ReaderUpdateDataSerializer
    : JsonSerializer<ReaderConfigurationUpdate?> {


    // Reverses parseConfigurationStatus, so a written status reads back unchanged. The when is
    // exhaustive, so adding an enum value breaks compilation until a case is added here.
    private fun statusToString(status: ConfigurationStatus) = when(status){
        ConfigurationStatus.COMPLETED -> "COMPLETED"
        ConfigurationStatus.PROCESSING -> "PROCESSING"
        ConfigurationStatus.FACTORYSETTINGS -> "FACTORY_SETTINGS"

    }

    // The wire text depends entirely on ReaderVersionNumber.toString.
    private fun versionToString(version: ReaderVersionNumber) = version.toString()

    override fun serialize(
        src: ReaderConfigurationUpdate?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // with(JsonApi) puts the asJsonApiBody extension in scope for the object built below.
        src?.run {
            with(JsonApi) {
                JsonObject().apply {
                    addProperty("configurationVersion",versionToString(configurationVersion))
                    addProperty("configurationStatus",statusToString(configurationStatus))
                    addProperty("firmwareVersion",versionToString(firmwareVersion))
                    // posId is written as it is, including an empty string.
                    addProperty("posId",posId)
                }.asJsonApiBody("readers", serialNumber)?.let {
                    return it
                }
            }
        }
        // Reached only when src is null or asJsonApiBody returns null.
        return JsonObject()
    }

}
