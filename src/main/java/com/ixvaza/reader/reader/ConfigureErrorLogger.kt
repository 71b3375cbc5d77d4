/*
 * Logs a ReaderError through the reader's log context when configuring with a configurator ends in
 * error.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class ConfigureErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {

    override fun invoke(it: ReaderError) {
        reader.logContext.log("Completing doConfigureWithConfigurator with error: $it")
    }

}
