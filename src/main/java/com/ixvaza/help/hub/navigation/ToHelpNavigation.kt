/*
 * Implements HelpNavigation by returning the intent builder that HelpActivity's companion prepares
 * for itself.
 */
package com.ixvaza.help.hub.navigation

import app.result.IntentBuilder
import com.ixvaza.help.hub.HelpNavigation
import com.ixvaza.help.hub.ui.HelpActivity

class ToHelpNavigation : HelpNavigation {

    override fun getHelpIntent(): IntentBuilder {
        return HelpActivity.getIntentBuilder()
    }

}
