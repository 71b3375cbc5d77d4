/*
 * Writes the reader info and then the reader configuration into a log element. Neither goes
 * through logSensitive, unlike the card loggers.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.configuration.ReaderConfiguration

private class ReaderConfigurationLogger(
    private val info: ReaderInfo,
    private val configuration: ReaderConfiguration
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("ReaderInfo: ", info)
        element.log("ReaderConfiguration", configuration)
    }
}
