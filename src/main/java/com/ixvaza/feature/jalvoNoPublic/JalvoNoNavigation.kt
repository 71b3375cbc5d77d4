/*
 * Lets callers get an IntentBuilder for JalvoNo, built from a movement id.
 */
package com.ixvaza.feature.jalvoNoPublic

import app.result.IntentBuilder

interface JalvoNoNavigation {
    fun getJalvoNoIntent(movementId: Int): IntentBuilder
}
