/*
 * Finds one signed configuration file inside a zipped reader configuration bundle.
 * findConfigurationFile unzips the bundle into the cache storage directory and reads metadata.json
 * into a ReaderConfigurationBundle. It then picks the first item that matches type, format, reader
 * model and a hardware-version regex, and within it the file of the requested FileType. The chosen
 * path must resolve inside the cache directory before it is wrapped, and the file is returned only
 * after its signature verifies. Every call overwrites the bundle field, so it holds the metadata
 * of the most recent call.
 */
package com.ixvaza.reader.configuration

import com.ixvaza.cps.cryptography.SignatureVerifier
import com.ixvaza.cps.cryptography.SignatureVerifierRsaSha256
import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.others.io.DirectoryProvider
import com.ixvaza.cps.others.io.FileNameValidator
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.cps.others.io.FileWrapperWithByteArray
import com.ixvaza.cps.others.io.ZipFileHandler
import com.ixvaza.reader.configuration.deserializer.ConfigurationBundleDeserializer
import com.ixvaza.reader.configuration.model.ConfigFile
import com.ixvaza.reader.configuration.model.ConfigFormat
import com.ixvaza.reader.configuration.model.ConfigurationBundleItem
import com.ixvaza.reader.configuration.model.FileType
import com.ixvaza.reader.configuration.model.ReaderConfigType
import com.ixvaza.reader.configuration.model.ReaderConfigurationBundle
import com.ixvaza.reader.configuration.model.exceptions.ConfigurationBundleFileNotFoundException
import java.io.File

class ReaderConfigurationBundleFinder(
    directoryProvider: DirectoryProvider,
    private val fileWrapperFactory: FileWrapperFactory,
    private val configurationBundleSerializer: ConfigurationBundleDeserializer,
    private val zipFileHandler: ZipFileHandler,
    private val fileNameValidator: FileNameValidator,
    private val signatureVerifier: SignatureVerifier = SignatureVerifierRsaSha256(fileWrapperFactory)
) {

    /**
     * Assigned inside the readAndClose callback, and read right after it. This relies on
     * readAndClose having run that callback, because reading a lateinit property before it is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ReaderConfigurationBundle
    /**
     * Resolved once at construction, so every call unzips into and reads from this same directory.
     */
    private val cacheStorageDir = directoryProvider.getCacheStorageDir()

    private fun findBundleItem(
        bundle: ReaderConfigurationBundle,
        configurationType: ReaderConfigType,
        configFormat: ConfigFormat,
        hardwareVersion: String,
        reader: ReaderModel
    ) = bundle.configurationBundleItems.firstOrNull {
        // Only the first match counts. The hardware version must fully match the requirement
        // regex, so a requirement of 1\..* accepts 1.4 but not 2.1. When no item matches, the
        // result is null and findConfigFile turns it into an exception.
        it.type == configurationType &&
                it.requirement.reader == reader &&
                it.configFormat == configFormat &&
                it.requirement.hardwareVersion.toRegex().matches(hardwareVersion)
    }

    private fun isValidPath(metadataPath: String) =
        fileNameValidator.isValidFileName(metadataPath)

    /**
     * Only fileNameValidator's verdict on the path is checked here, not whether the file exists.
     */
    private fun metadataPath(cacheStorageDir: String) =
        "${cacheStorageDir}/metadata.json".takeIf { isValidPath(it) }
            ?: throw ConfigurationBundleFileNotFoundException("Metadata file not found in the given bundle file")

    /**
     * Both paths are canonicalised, so a relative path that escapes the cache directory is
     * rejected. For example, base /cache with ../etc/a resolves to /etc/a, which is not under
     * /cache and throws. The returned string still joins the raw relative path.
     */
    private fun configFilePath(cacheStorageDir: String, relativePath: String): String {
        val base = File(cacheStorageDir).canonicalFile
        val target = File(base, relativePath).canonicalFile
        if (!target.toPath().startsWith(base.toPath())) {
            throw ConfigurationBundleFileNotFoundException("File not found in the given bundle file")
        }
        return "$cacheStorageDir/$relativePath"
    }

    fun findConfigurationFile(
        bundleFile: FileWrapper,
        configurationType: ReaderConfigType,
        configFormat: ConfigFormat,
        hardwareVersion: String,
        reader: ReaderModel,
        fileType: FileType = FileType.JSON_FULL
    ): FileWrapper {
        // Unzipping must come first because both the metadata and the config file are read from
        // the extracted copies.
        zipFileHandler.unzip(bundleFile.asInputStream(), cacheStorageDir)
        val metadataPath = metadataPath(cacheStorageDir)
        fileWrapperFactory.getExternalFileWrapper(metadataPath).readAndClose{ inputStream ->
            val metadataContent = inputStream.bufferedReader().use { it.readText() }
            bundle = configurationBundleSerializer.deserialize(metadataContent)
        }
        val configFile = findBundleItem(bundle, configurationType, configFormat, hardwareVersion, reader).findConfigFile(fileType)
        val configurationFile = FileWrapperWithByteArray(
            fileWrapperFactory.getExternalFileWrapper(configFilePath(cacheStorageDir, configFile.path))
        )

        // The signature string comes from the metadata entry. A false result aborts instead of
        // handing back an unverified file.
        if (!signatureVerifier.verify(configurationFile, configFile.signature)) {
            throw ConfigurationBundleFileInvalidSignatureException()
        }

        return configurationFile
    }

    /**
     * A null item (no requirement matched) and an item with no file of the requested type raise
     * the same exception.
     */
    private fun ConfigurationBundleItem?.findConfigFile(fileType: FileType): ConfigFile =
        this?.files?.firstOrNull { it.type == fileType } ?: throw ConfigurationBundleFileNotFoundException(
            "File not found for the given requirements"
        )

    companion object
}
