/*
 * Contract that turns support settings into the list of help options.
 */
package com.ixvaza.help.hub.model

import com.ixvaza.help.hub.model.helpOption.HelpOption
import support.options.SupportOptions

interface HelpOptionFactory {
    fun generate(helpSettings: SupportOptions): List<HelpOption>
}
