/*
 * Builds the help option list by checking three support settings flags and adding one option
 * object for each enabled flag.
 */
package com.ixvaza.help.hub.model

import com.ixvaza.help.hub.model.helpOption.ContactFormHelpOption
import com.ixvaza.help.hub.model.helpOption.FrequentQuestionHelpOption
import com.ixvaza.help.hub.model.helpOption.HelpOption
import com.ixvaza.help.hub.model.helpOption.SupportEmailHelpOption
import support.options.SupportOptions

class HelpOptionFactoryImp : HelpOptionFactory {

    /**
     * The order is fixed: frequent questions, then contact form, then support email. If every flag
     * is false, the list comes back empty.
     */
    override fun generate(helpSettings: SupportOptions): List<HelpOption> {
        val list = mutableListOf<HelpOption>()

        if (helpSettings.getHasFrequentQuestion()) list.add(FrequentQuestionHelpOption())
        if (helpSettings.getHasContactForm()) list.add(ContactFormHelpOption())
        if (helpSettings.getHasSupportEmail()) list.add(SupportEmailHelpOption())

        return list
    }

}
