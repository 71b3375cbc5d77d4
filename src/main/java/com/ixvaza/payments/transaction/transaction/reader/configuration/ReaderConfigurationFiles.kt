/*
 * Supplies a ReaderConfigurator built from a caller-provided file-wrapper factory and bundle
 * finder; the ConfigurationRequired state receives an instance of it.
 */
package com.ixvaza.payments.transaction.transaction.reader.configuration

import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.model.configuration.ReaderConfigurator

interface ReaderConfigurationFiles {
    fun getConfigurator(
        fileWrapperFactory: FileWrapperFactory,
        readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
    ): ReaderConfigurator
}
