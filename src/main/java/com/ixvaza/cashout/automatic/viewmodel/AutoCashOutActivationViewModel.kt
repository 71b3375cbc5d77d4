/*
 * Drives the automatic cash-out activation screen. At construction it asks AutomaticCashOutService
 * for the current state and splits that one stream three ways: success values feed
 * cashOutOptionState, errors go to the ErrorChannel, and loading flags go to the
 * LoadingAggregator. The aggregated loading flag in turn disables back navigation.
 * changeAccountStatus sends each change request to the same three sinks, so the screen handles the
 * initial load and later updates the same way.
 */
package com.ixvaza.cashout.automatic.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.map
import app.state.setFailure

import com.ixvaza.cashout.automatic.api.AutomaticCashOutOption
import com.ixvaza.cashout.automatic.service.AutomaticCashOutService

import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading

import results.ApiFailure

class AutoCashOutActivationViewModel private constructor(
    private val automaticCashOutService: AutomaticCashOutService,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(),
    BackNavigator by backBehavior,
    LoadingState by loadingBehavior {
    /**
     * Declared above the init block on purpose: Kotlin runs property initializers and init blocks
     * in declaration order, so the bind methods would read null if this moved below init.
     */
    private val autoCashOutState = automaticCashOutService.getAutoCashOutState()
    /**
     * A MediatorLiveData only pulls from its sources while it has an active observer, so option
     * values arrive only while something observes cashOutOption.
     */
    private val cashOutOptionState = MediatorLiveData<AutomaticCashOutOption>().apply {
        addSource(autoCashOutState.extractSuccessValues()) { value = it }
    }

    init {
        bindBackButtonEnabled()
        bindLoading()
        observeErrors()
    }

    val cashOutOption = ObservableValue(cashOutOptionState)

    /**
     * Back is enabled only while the aggregated loading flag is false; for example, a true flag
     * during the initial fetch disables it.
     */
    private fun bindBackButtonEnabled() =
        backBehavior.addEnabler(
            loading.map { isLoading ->
                !isLoading
            },
        )

    private fun observeErrors() =
        errorBehavior.errors.addSource(
            autoCashOutState.extractErrors(),
        ) {
            errorBehavior.errors.setFailure(it)
        }

    private fun bindLoading() = loadingBehavior.addSource(autoCashOutState.mapLoading())

    /**
     * Wraps the switch value in AutomaticCashOutOption and hands it to the service; the option the
     * server answers becomes cashOutOption, and the change's failures and loading reach the screen
     * as the initial state's do.
     */
    fun changeAccountStatus(newValue: Boolean) {
        val change = automaticCashOutService.changeAutoCashOutState(AutomaticCashOutOption(newValue))
        // Each call adds a new source next to the earlier ones, and nothing here removes them, so
        // every pending change can still push its result into cashOutOptionState.
        cashOutOptionState.addSource(change.extractSuccessValues()) { cashOutOptionState.value = it }
        errorBehavior.errors.addSource(change.extractErrors()) { errorBehavior.errors.setFailure(it) }
        loadingBehavior.addSource(change.mapLoading())
    }

    override fun backRequested() = backBehavior.backRequested()

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    fun onErrorResolved(error: ViewModelError<ApiFailure>) = errorBehavior.handleError(error)

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) = errorBehavior.ignoreError(error)

    companion object {
        // Builds fresh back, error and loading helpers for every instance; because the constructor
        // is private, this is the only way to create one.
        fun create(automaticCashOutService: AutomaticCashOutService) =
            AutoCashOutActivationViewModel(
                automaticCashOutService = automaticCashOutService,
                backBehavior = NavigationViewModel(),
                errorBehavior = ErrorChannel(),
                loadingBehavior = LoadingAggregator(),
            )
    }
}
