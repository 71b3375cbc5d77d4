/*
 * Implements AutomaticCashoutNavigation by returning the intent builder from
 * AutomaticCashOutActivity.
 */
package com.ixvaza.cashout.automatic.navigation

import com.ixvaza.cashout.automatic.AutomaticCashoutNavigation
import com.ixvaza.cashout.automatic.presentation.AutomaticCashOutActivity

class ToAutomaticCashoutNavigation: AutomaticCashoutNavigation {

    override fun automaticCashoutIntent(
        isFirstAccess: Boolean
    ) = AutomaticCashOutActivity.getIntentBuilder()
}
