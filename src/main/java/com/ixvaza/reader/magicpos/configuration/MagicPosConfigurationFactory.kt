/*
 * Builds ReaderConfigurator instances for MagicPos readers over a given bundle file and finder.
 * Each configurator gets its own MagicPosConfigurationBundleHandler. The combined variant reuses
 * the two single-purpose builders, so its children hold separate handler instances over the same
 * bundle file.
 */
package com.ixvaza.reader.magicpos.configuration

import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.model.configuration.ReaderConfigurationComposite
import com.ixvaza.reader.model.configuration.ReaderConfigurator

class MagicPosConfigurationFactory {

    fun createMagicPosEmvConfigurator(
        bundleFile: FileWrapper,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder,
    ): ReaderConfigurator =
        MagicPosEmvConfigurator(
            MagicPosConfigurationBundleHandler(bundleFile, readerConfigurationBundleFinder),
        )

    fun createMagicPosFirmwareConfigurator(
        bundleFile: FileWrapper,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder,
    ): ReaderConfigurator =
        MagicPosFirmwareConfigurator(
            MagicPosConfigurationBundleHandler(bundleFile, readerConfigurationBundleFinder)
        )

    /**
     * The children are listed firmware first, then EMV. How they are run is up to
     * ReaderConfigurationComposite.
     */
    fun createMagicPosFirmwareEmvConfigurator(
        bundleFile: FileWrapper,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder,
    ): ReaderConfigurator =
        ReaderConfigurationComposite(
            listOf(
                createMagicPosFirmwareConfigurator(bundleFile, readerConfigurationBundleFinder),
                createMagicPosEmvConfigurator(bundleFile, readerConfigurationBundleFinder),
            )
        )

}
