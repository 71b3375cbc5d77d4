/*
 * Builds a ReaderConfigurationDetailLogBlock for the same configuration and hands it to
 * withLowerChild, which leaves the writing to that detail block.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.configuration.ReaderConfiguration

internal class ReaderConfigurationLogBlock(
    private val configuration: ReaderConfiguration,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.withLowerChild(ReaderConfigurationDetailLogBlock(configuration))
    }
}
