/*
 * Supplies intent builders for the card-requested-success screen and for newCarRequestIntent.
 */
package com.ixvaza.feature.prepaidCard

import app.result.IntentBuilder

interface PrepaidCardNavigation {
    val cardRequestedSuccessIntent: IntentBuilder
    val newCarRequestIntent: IntentBuilder
}
