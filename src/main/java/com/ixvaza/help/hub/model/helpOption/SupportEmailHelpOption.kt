/*
 * Support email help option with fixed resource ids; its webUrlId points at the
 * support_email_contact string resource.
 */
package com.ixvaza.help.hub.model.helpOption

import com.ixvaza.help.hub.R

class SupportEmailHelpOption: HelpOption() {
    override val type: HelpType
        get() = HelpType.SUPPORT_EMAIL
    override val textId: Int
        get() = R.string.support_email
    override val iconId: Int
        get() = R.drawable.support_email
    override val webUrlId: Int
        get() = R.string.support_email_contact

}
