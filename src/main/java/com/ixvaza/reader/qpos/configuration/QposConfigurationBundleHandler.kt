/*
 * Looks up QPOS configuration files inside one bundle file by passing
 * ReaderConfigurationBundleFinder a fixed config type, format and file type for each lookup, plus
 * the reader's hardware version and model. The public methods wrap the found FileWrapper in the
 * matching QposConfig subtype, and the two private helpers serve getEmvFiles. The handler keeps no
 * state beyond its two constructor values, so its methods can be called in any order.
 */
package com.ixvaza.reader.qpos.configuration

import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.configuration.model.ConfigFormat
import com.ixvaza.reader.configuration.model.FileType
import com.ixvaza.reader.configuration.model.ReaderConfigType
import com.ixvaza.reader.qpos.model.exceptions.ConfigurationWrongModelException

/**
 * Every lookup accepts only the three Gardazo QPOS models. Any other model throws
 * ConfigurationWrongModelException instead of returning a file.
 */
class QposConfigurationBundleHandler(
    private val bundleFile: FileWrapper,
    private val readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
) {

    /**
     * Finds the application file first and the CA key file second, so if the first lookup throws,
     * the second is never tried. Both lookups use EMV_CONFIGURATION with APPCAPKPAIR and differ
     * only in FileType (EMV_CONFIG versus CA_KEYS).
     */
    fun getEmvFiles(readerInfo: ReaderInfo): QposConfig.AppCapkPair {
        val appFile = findEmvAppFile(readerInfo)
        val capkFile = findEmvCapkFile(readerInfo)
        return QposConfig.AppCapkPair(appFile, capkFile)
    }

    /**
     * Uses the same config type as the bin pair but asks for XML_FILE format and
     * FileType.XML_FULL, returning a single file. Exceptions from the finder are not caught here
     * and reach the caller.
     */
    fun getEmvXmlFile(readerInfo: ReaderInfo): QposConfig.EmvXmlFile {
        return when (readerInfo.model) {
            ReaderModel.GardazoQposBt,
            ReaderModel.GardazoQposMini,
            ReaderModel.GardazoQposCute ->
                readerConfigurationBundleFinder.findConfigurationFile(
                    bundleFile,
                    ReaderConfigType.EMV_CONFIGURATION,
                    ConfigFormat.XML_FILE,
                    readerInfo.hardwareVersion,
                    readerInfo.model,
                    FileType.XML_FULL
                ).let(QposConfig::EmvXmlFile)
            else -> throw ConfigurationWrongModelException("Reader's configuration type mismatch. Expected ReaderModel: QPOS")
        }
    }

    /**
     * Uses ReaderConfigType.FIRMWARE with FIRMWARE_FILE format and FileType.FIRMWARE_ASC.
     * QposFirmwareConfigurator is the caller that turns some finder exceptions into error results.
     */
    fun getFirmwareFile(readerInfo: ReaderInfo): QposConfig.FirmwareFile {

        return when (readerInfo.model) {
            ReaderModel.GardazoQposBt,
            ReaderModel.GardazoQposMini,
            ReaderModel.GardazoQposCute ->
                readerConfigurationBundleFinder.findConfigurationFile(
                    bundleFile,
                    ReaderConfigType.FIRMWARE,
                    ConfigFormat.FIRMWARE_FILE,
                    readerInfo.hardwareVersion,
                    readerInfo.model,
                    FileType.FIRMWARE_ASC
                ).let(QposConfig::FirmwareFile)
            else -> throw ConfigurationWrongModelException("Reader's configuration type mismatch. Expected ReaderModel: QPOS")
        }

    }

    /**
     * The model check is repeated here and in findEmvCapkFile, so getEmvFiles checks the model
     * twice for one reader.
     */
    private fun findEmvAppFile(readerInfo: ReaderInfo): FileWrapper {
        return when (readerInfo.model) {
            ReaderModel.GardazoQposBt,
            ReaderModel.GardazoQposMini,
            ReaderModel.GardazoQposCute -> readerConfigurationBundleFinder.findConfigurationFile(
                bundleFile, ReaderConfigType.EMV_CONFIGURATION, ConfigFormat.APPCAPKPAIR, readerInfo.hardwareVersion, readerInfo.model, FileType.EMV_CONFIG
            )
            else -> throw ConfigurationWrongModelException("Reader's configuration type mismatch. Expected ReaderModel: QPOS")
        }
    }

    private fun findEmvCapkFile(readerInfo: ReaderInfo): FileWrapper {
        return when (readerInfo.model) {
            ReaderModel.GardazoQposBt,
            ReaderModel.GardazoQposMini,
            ReaderModel.GardazoQposCute -> readerConfigurationBundleFinder.findConfigurationFile(
                bundleFile, ReaderConfigType.EMV_CONFIGURATION, ConfigFormat.APPCAPKPAIR, readerInfo.hardwareVersion, readerInfo.model, FileType.CA_KEYS
            )
            else -> throw ConfigurationWrongModelException("Reader's configuration type mismatch. Expected ReaderModel: QPOS")
        }
    }

}
