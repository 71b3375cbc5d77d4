/*
 * Works out which cash-in methods are enabled from the subsidiary's cash-in configuration. It
 * exposes those flags to the options screen, together with navigation, error and loading streams.
 * Configuration flows from subsidiaryLiveData through unwrapPresent and a map to
 * CashinConfiguration, then into one boolean per method. Each boolean feeds both an enabled flag
 * and a navigation mediator, and the user request methods can also fire those mediators directly.
 * Members of BackNavigator and LoadingState are forwarded to the constructor's behavior objects
 * through Kotlin interface delegation.
 */
package com.ixvaza.featureCashIn.presentation.cashIn

import app.account3.SubsidiaryService
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cashin.CashinConfiguration
import cashin.CashinType
import results.ApiFailure
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.map

/**
 * The constructor is private, so instances come from create, which builds a fresh navigation,
 * error and loading helper for each view model.
 */
class CashInOptionsViewModel private constructor(
    subsidiaryService: SubsidiaryService,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), BackNavigator by backBehavior, LoadingState by loadingBehavior {

    private val subsidiaryState: LiveData<CashinConfiguration> = subsidiaryService.subsidiaryLiveData.unwrapPresent().map { it.cashInConfiguration }

    /**
     * For example, a configuration with CVU enabled and CASH disabled yields true here and false
     * on the next line, so only the transfer mediator below emits.
     */
    private val cvuMethodEnabledState: LiveData<Boolean> = subsidiaryState.map { it.isEnabled(CashinType.CVU) }
    private val cashMethodEnabledState: LiveData<Boolean> = subsidiaryState.map { it.isEnabled(CashinType.CASH) }

    // Emits a navigation event whenever the CVU method is reported as enabled
    private val cashInWithTransferEvent = ActionMediator<NavigationDirection>().also { mediator ->
        mediator.withSources(cvuMethodEnabledState) { isCVUMethodEnabled ->
            if (isCVUMethodEnabled) mediator.value = NavigationDirection()
        }
    }
    // Emits a navigation event whenever the cash method is reported as enabled
    private val cashInWithCashEvent = ActionMediator<NavigationDirection>().also { mediator ->
        mediator.withSources(cashMethodEnabledState) { isCashMethodEnabled ->
            if (isCashMethodEnabled) mediator.value = NavigationDirection()
        }
    }

    private val cvuMethodEnabled = ObservableValue(cvuMethodEnabledState)
    private val cashMethodEnabled = ObservableValue(cashMethodEnabledState)
    private val toCashInWithTransferNavigation = ObservableValue(cashInWithTransferEvent)
    private val toCashInWithCashNavigation = ObservableValue(cashInWithCashEvent)

    fun onCashInWithCashRequested() {
        // Fires the same mediator that reacts to the cash flag, so user requests and
        // configuration-driven navigation share one event stream.
        cashInWithCashEvent.call()
    }

    fun onCashInWithTransferRequested() {
        cashInWithTransferEvent.call()
    }

    val isCVUMethodEnabled: ObservableValue<Boolean> get() = cvuMethodEnabled
    val isCashMethodEnabled: ObservableValue<Boolean> get() = cashMethodEnabled

    val toCashInWithTransferNavigationDirection: ObservableValue<NavigationDirection> get() = toCashInWithTransferNavigation
    val toCashInWithCashNavigationDirection: ObservableValue<NavigationDirection> get() = toCashInWithCashNavigation

    /**
     * Returns the channel's errorsView on every access. Each emitted error is expected to come
     * back through onErrorNotResolved or onErrorResolved.
     */
    val error: ObservableValue<ViewModelError<ApiFailure>> get() = errorBehavior.errorsView

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    companion object {
        fun create(subsidiaryService: SubsidiaryService): CashInOptionsViewModel {
            return CashInOptionsViewModel(subsidiaryService, NavigationViewModel(), ErrorChannel(), LoadingAggregator())
        }
    }
}
