/*
 * Contract for whether continuing is allowed and for asking to continue.
 */
package com.ixvaza.cps.utils.viewModel

import app.state.ObservableValue

internal interface IContinueBehavior {
    val canContinue: ObservableValue<Boolean>
    fun continueRequested()
}
