/*
 * Writes the reader configuration held from construction into a child log element, then a note
 * that the call is deferred to the current state.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.configuration.ReaderConfiguration

internal class ReaderConfigurationDeferralLogger(val configuration: ReaderConfiguration) : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild.log("ReaderConfiguration: ", configuration)
        withChild.log("Deferring to current State")
    }

}
