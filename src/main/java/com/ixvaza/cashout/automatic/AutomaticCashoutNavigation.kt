/*
 * Supplies an IntentBuilder for automatic cash-out, given whether access is first.
 */
package com.ixvaza.cashout.automatic

import app.result.IntentBuilder

interface AutomaticCashoutNavigation {
    fun automaticCashoutIntent(isFirstAccess: Boolean): IntentBuilder
}
