/*
 * Contact form help option whose type, title text, icon and web url are fixed resource references
 * returned by getters.
 */
package com.ixvaza.help.hub.model.helpOption

import com.ixvaza.help.hub.R

class ContactFormHelpOption: HelpOption() {
    override val type: HelpType
        get() = HelpType.CONTACT_FORM
    override val textId: Int
        get() = R.string.contact_form
    override val iconId: Int
        get() = R.drawable.contact_form
    override val webUrlId: Int
        get() = R.string.contact_form_url

}
