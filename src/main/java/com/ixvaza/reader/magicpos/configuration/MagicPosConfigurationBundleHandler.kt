/*
 * Finds MagicPos files in a configuration bundle by calling ReaderConfigurationBundleFinder. Each
 * method passes a fixed config type, format and file type, plus the reader's hardware version and
 * model. Both methods check the model before the lookup, so the finder is only called for
 * GardazoMagicPos readers. The found file is then wrapped in the matching MagicPosConfig subtype.
 */
package com.ixvaza.reader.magicpos.configuration

import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.configuration.model.ConfigFormat
import com.ixvaza.reader.configuration.model.FileType
import com.ixvaza.reader.configuration.model.ReaderConfigType

class MagicPosConfigurationBundleHandler(
    private val bundleFile: FileWrapper,
    private val readerConfigurationBundleFinder: ReaderConfigurationBundleFinder,
) {

    /**
     * Only GardazoMagicPos is accepted; any other model throws instead of returning an error
     * result.
     */
    fun getBinFile(readerInfo: ReaderInfo): MagicPosConfig.FirmwareFileConfig =
        when (readerInfo.model) {
            ReaderModel.GardazoMagicPos -> {
                // The firmware lookup uses FIRMWARE, FIRMWARE_FILE and FIRMWARE_BIN. Any exception
                // thrown by the finder is not caught here and reaches the caller.
                val binFile = readerConfigurationBundleFinder.findConfigurationFile(
                    bundleFile,
                    ReaderConfigType.FIRMWARE,
                    ConfigFormat.FIRMWARE_FILE,
                    readerInfo.hardwareVersion,
                    readerInfo.model,
                    FileType.FIRMWARE_BIN
                )
                MagicPosConfig.FirmwareFileConfig(binFile)
            }
            else -> throw ConfigurationWrongModelException("Reader's configuration type mismatch. Expected ReaderModel: MPOS")
        }

    /**
     * Same model rule as getBinFile; the bundle's EMV configuration (its JSON file) is wrapped as
     * EmvFileConfig.
     */
    fun getEmvFile(readerInfo: ReaderInfo): MagicPosConfig =
        when (readerInfo.model) {
            ReaderModel.GardazoMagicPos -> {
                // The EMV lookup differs only in its three selectors: EMV_CONFIGURATION, JSON_FILE
                // and JSON_FULL.
                val configFile = readerConfigurationBundleFinder.findConfigurationFile(
                    bundleFile,
                    ReaderConfigType.EMV_CONFIGURATION,
                    ConfigFormat.JSON_FILE,
                    readerInfo.hardwareVersion,
                    readerInfo.model,
                    FileType.JSON_FULL
                )
                // The declared return type is the base MagicPosConfig, while getBinFile declares
                // the concrete firmware subtype.
                MagicPosConfig.EmvFileConfig(configFile)
            }
            else -> throw ConfigurationWrongModelException("Reader's configuration type mismatch. Expected ReaderModel: MPOS")
        }

}
