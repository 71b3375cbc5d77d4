/*
 * Applies configuration files to a reader and reports any failure together with the reader it came
 * from.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration.step

import androidx.lifecycle.LiveData
import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.cps.utils.operations.mapValueWhenError
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfigurationFiles
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.Reader

class ConfigureReaderStep(
    val configurationFiles: ReaderConfigurationFiles,
    val reader: Reader,
    private val fileWrapperFactory: FileWrapperFactory,
    private val readerConfigurationBundleFinder: ReaderConfigurationBundleFinder
) : ReaderConfigurationStep {
    override fun canAbort(): Boolean = false

    fun configure(): LiveData<Operation<Error, Unit>> {
        // The configurator is built from the files using the file wrapper factory and the bundle
        // finder, then handed to the reader.
        return reader.configureWithConfigurator(
            configurationFiles.getConfigurator(fileWrapperFactory, readerConfigurationBundleFinder)
        )
            .mapValueWhenError { Error(reader, it) }
    }

    /**
     * Pairs the ReaderError with the reader it came from, so the error value alone is enough to
     * reach that reader.
     */
    data class Error(val reader: Reader, val error: ReaderError)
}
