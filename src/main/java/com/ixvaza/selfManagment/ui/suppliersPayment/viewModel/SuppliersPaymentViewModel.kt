/*
 * Requests the suppliers-payment host from SelfManagmentService once, at construction, and routes
 * that one LiveData three ways: success values feed the navigation observable, the loading flag
 * feeds the loading aggregator, and failures feed the error channel. The init block wires loading
 * first and then errors, both reading the same suppliersPaymentUrl source. Both error callbacks
 * end with back navigation, so any error leaves the screen. Screen-view analytics are logged only
 * when the view reports it is in the foreground.
 */
package com.ixvaza.selfManagment.ui.suppliersPayment.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.network.host.Host
import com.ixvaza.selfManagment.service.SelfManagmentService

import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.ViewModelState
import app.state.postEmptyStateAsync
import app.state.postFailure

import results.ApiFailure

import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading

/**
 * The constructor is private, so instances come only from create, which supplies the
 * collaborators.
 */
class SuppliersPaymentViewModel private constructor(
    private val selfManagmentService: SelfManagmentService,
    private val analyticsLogger: AnalyticsLogger,
    private val loadingCopyingStates: LoadingAggregator,
    private val errorBehavior: ErrorChannel<ViewModelState>,
    private val backBehavior: BackNavigator
) : ViewModel(), LoadingState by loadingCopyingStates,
    BackNavigator by backBehavior {
    /**
     * Property initializers run in declaration order before the init block, so the source and its
     * derived streams exist before init wires them.
     */
    private val suppliersPaymentUrl: LiveData<OperationResult<ApiFailure, Host.RealHost>> =
        selfManagmentService.getSuppliersPaymentUrl()
    private val suppliersPaymentUrlState = suppliersPaymentUrl.getSuccessValues()
    /**
     * Wraps only the successful hosts, so failures and loading never reach the navigation
     * observer.
     */
    private val navigateToWebView = ObservableValue(suppliersPaymentUrlState)

    val navigateToSuppliersPaymentWebView: ObservableValue<Host.RealHost> get() = navigateToWebView

    init {
        observeLoadingState()
        observeUrl()
    }

    private fun observeUrl() {
        // An IOFailure posts its message and details with the Initial state; every other failure
        // posts only the Initial state.
        errorBehavior.errors.addSource(suppliersPaymentUrl.getErrors()) { failure ->
            when (failure) {
                is ApiFailure.IOFailure -> errorBehavior.errors.postFailure(
                    ViewModelState.Initial,
                    failure.message,
                    failure.details
                )

                else -> errorBehavior.errors.postFailure(ViewModelState.Initial)
            }
        }
    }

    private fun observeLoadingState() {
        loadingCopyingStates.addSource(suppliersPaymentUrl.isLoading())
    }

    /**
     * The error is ignored rather than cleared, then the user is sent back.
     */
    fun onErrorNotResolved(error: ViewModelError<ViewModelState>) {
        errorBehavior.ignoreError(error)
        backBehavior.backRequested()
    }

    /**
     * An empty error state is posted asynchronously, so the cleared error may reach observers
     * after back navigation has been requested.
     */
    fun onErrorResolved(error: ViewModelError<ViewModelState>) {
        errorBehavior.errors.postEmptyStateAsync()
        backBehavior.backRequested()
    }

    fun onViewIsOnForeground() {
        analyticsLogger.logEvent(
            ScreenViewEvent("Pay_suppliers", "SuppliersPaymentViewModel")
        )
    }

    /**
     * Explicit override that forwards to the same delegate the class already uses for
     * BackNavigator.
     */
    override fun backRequested() {
        backBehavior.backRequested()
    }

    val error: ObservableValue<ViewModelError<ViewModelState>>
        get() = errorBehavior.errorsView

    companion object {
        fun create(
            selfManagmentService: SelfManagmentService,
            analyticsLogger: AnalyticsLogger
        ): SuppliersPaymentViewModel {
            // Each view model gets its own fresh loading aggregator, error channel and navigator.
            return SuppliersPaymentViewModel(
                selfManagmentService,
                analyticsLogger,
                LoadingAggregator(),
                ErrorChannel(),
                NavigationViewModel()
            )
        }
    }
}
