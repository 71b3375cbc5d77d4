/*
 * Backs the automatic cash-out info screen, which loads no data of its own. It only exposes back
 * navigation, an error stream and a loading state, each delegated to a helper built by create.
 * Errors shown through error are reported back to the same ErrorChannel through onErrorResolved or
 * onErrorNotResolved.
 */
package com.ixvaza.cashout.automatic.viewmodel

import androidx.lifecycle.ViewModel

import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError

import results.ApiFailure

class AutoCashOutInfoViewModel private constructor(
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(),
    BackNavigator by backBehavior,
    LoadingState by loadingBehavior {
    override fun backRequested() = backBehavior.backRequested()

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    fun onErrorResolved(error: ViewModelError<ApiFailure>) = errorBehavior.handleError(error)

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) = errorBehavior.ignoreError(error)

    companion object {

        // Each call builds new helpers that are not shared with any other instance.
        fun create() =
            AutoCashOutInfoViewModel(
                backBehavior = NavigationViewModel(),
                errorBehavior = ErrorChannel(),
                loadingBehavior = LoadingAggregator(),
            )
    }
}
