/*
 * Holds one reader's configuration-update state, compared by value across all five fields.
 * isProcessingFor reports whether this is the update in progress for a given reader serial number.
 */
package com.model.ixvaza.model.reader

import java.io.Serializable

class ReaderConfigurationUpdate(
    val serialNumber: String,
    var firmwareVersion: ReaderVersionNumber,
    val configurationStatus: ConfigurationStatus,
    var posId: String,
    val configurationVersion: ReaderVersionNumber
) : Serializable {

    /**
     * Blank includes whitespace only, so a posId of "   " counts as having no POS id.
     */
    fun hasPosId(): Boolean = !posId.isBlank()
    fun isProcessingFor(readerSerialNumber: String): Boolean {
        return serialNumber == readerSerialNumber &&
            configurationStatus == ConfigurationStatus.PROCESSING
    }

    /**
     * Uses the same five fields that equals compares, so equal instances hash alike. Because
     * firmwareVersion and posId are var, reassigning them changes the hash of an instance already
     * stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = serialNumber.hashCode()
        result = 31 * result + firmwareVersion.hashCode()
        result = 31 * result + configurationStatus.hashCode()
        result = 31 * result + posId.hashCode()
        result = 31 * result + configurationVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReaderConfigurationUpdate(serialNumber=$serialNumber, firmwareVersion=$firmwareVersion, configurationStatus=$configurationStatus, posId=$posId, configurationVersion=$configurationVersion)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReaderConfigurationUpdate) return false

        if (serialNumber != other.serialNumber) return false
        if (firmwareVersion != other.firmwareVersion) return false
        if (configurationStatus != other.configurationStatus) return false
        if (posId != other.posId) return false
        if (configurationVersion != other.configurationVersion) return false

        return true
    }

    /**
     * PROCESSING is the only status for which isProcessingFor can return true.
     */
    enum class ConfigurationStatus {
        FACTORYSETTINGS,
        PROCESSING,
        COMPLETED
    }
}
