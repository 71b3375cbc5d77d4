package com.ixvaza.cps.utils.viewModel

/**
 * continueRequested asks to continue; canContinue reports whether it is allowed.
 */
internal interface IContinueBehavior {
    val canContinue: ViewModelObservable<Boolean>
    fun continueRequested()
}
