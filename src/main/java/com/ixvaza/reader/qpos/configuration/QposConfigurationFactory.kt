/*
 * Builds ReaderConfigurator instances for QPOS readers: three single-purpose configurators (EMV
 * bin pair, EMV XML and firmware) and two composites that pair firmware with one EMV variant.
 * Every call creates a new QposConfigurationBundleHandler from the given bundle file and finder,
 * so a composite holds two separate handlers over the same inputs. The class has no state, so its
 * methods can be called in any order.
 */
package com.ixvaza.reader.qpos.configuration

import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.model.configuration.ReaderConfigurationComposite
import com.ixvaza.reader.model.configuration.ReaderConfigurator

class QposConfigurationFactory {
    fun createQposEmvBinConfigurator(
        bundleFile: FileWrapper,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
    ): ReaderConfigurator {
        return QposEmvBinConfigurator(
            QposConfigurationBundleHandler(
                bundleFile,
                readerConfigurationBundleFinder
            )
        )
    }

    fun createQposEmvXmlConfigurator(
        bundleFile: FileWrapper,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
    ): ReaderConfigurator {
        return QposEmvXmlConfigurator(
            QposConfigurationBundleHandler(
                bundleFile,
                readerConfigurationBundleFinder
            )
        )
    }

    fun createQposFirmwareConfigurator(
        bundleFile: FileWrapper,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
    ): ReaderConfigurator {
        return QposFirmwareConfigurator(
            QposConfigurationBundleHandler(
                bundleFile,
                readerConfigurationBundleFinder
            )
        )
    }

    /**
     * The firmware configurator is placed first in the list, ahead of the bin-based EMV
     * configurator, and swapping them changes the order the composite receives.
     */
    fun createQposPosFirmwareEmvBinConfigurator(
        bundleFile: FileWrapper,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
    ): ReaderConfigurator {
        return ReaderConfigurationComposite(
            listOf(
                createQposFirmwareConfigurator(bundleFile, readerConfigurationBundleFinder),
                createQposEmvBinConfigurator(bundleFile, readerConfigurationBundleFinder)
            )
        )
    }

    /**
     * Same layout as the bin composite, with the XML EMV configurator second after firmware.
     */
    fun createQposPosFirmwareEmvXmlConfigurator(
        bundleFile: FileWrapper,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
    ): ReaderConfigurator {
        return ReaderConfigurationComposite(
            listOf(
                createQposFirmwareConfigurator(bundleFile, readerConfigurationBundleFinder),
                createQposEmvXmlConfigurator(bundleFile, readerConfigurationBundleFinder)
            )
        )
    }

}
