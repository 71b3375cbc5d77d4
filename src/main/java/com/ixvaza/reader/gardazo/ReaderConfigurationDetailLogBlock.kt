/*
 * Writes the whole reader configuration as one line through its toString, prefixed with
 * "ReaderConfiguration:", using the plain log call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.configuration.ReaderConfiguration

internal class ReaderConfigurationDetailLogBlock(
    private val configuration: ReaderConfiguration,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("ReaderConfiguration: $configuration")
    }
}
