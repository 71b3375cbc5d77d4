/*
 * Contract returning an IntentBuilder for help navigation, with no inputs.
 */
package com.ixvaza.help.hub

import app.result.IntentBuilder

interface HelpNavigation {
    fun getHelpIntent(): IntentBuilder
}
