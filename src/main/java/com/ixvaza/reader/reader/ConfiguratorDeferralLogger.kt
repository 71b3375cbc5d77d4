/*
 * Writes the configurator held from construction into a child log element, then a note that the
 * call is deferred to the current state.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.configuration.ReaderConfigurator

internal class ConfiguratorDeferralLogger(val configurator: ReaderConfigurator) : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild.log("Configurator: ", configurator)
        withChild.log("Deferring to current State")
    }

}
