/*
 * Drives the cash-in-with-cash screen: it requests the account code from CashInService once, at
 * construction, and splits that one result into success values, a loading flag and errors. The
 * loading flag feeds the LoadingAggregator, whose combined value is also turned into a navigation
 * enabler, and errors are reposted into the ErrorChannel. User requests to search subsidiaries or
 * to open a locations URL go through ActionMediator triggers, which are exposed as ObservableValue
 * navigation events.
 */
package com.ixvaza.featureCashIn.presentation.cash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.featureCashIn.api.model.CashInAccountCode
import com.ixvaza.featureCashIn.presentation.cash.model.ToSubsidiaryLocationsURL
import com.ixvaza.featureCashIn.service.CashInService
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.map
import app.state.postFailure
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import results.ApiFailure
import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading

/**
 * The constructor is private, so instances come from create(), which gives each view model its own
 * navigator, error channel and loading aggregator.
 */
class CashInWithCashViewModel private constructor(
    private val cashInService: CashInService,
    private val navigator: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), BackNavigator, LoadingState {

    /**
     * Requested once per view model; the success, loading and error views below all come from this
     * single result.
     */
    private val accountCode: LiveData<OperationResult<ApiFailure, CashInAccountCode>> =
        cashInService.getAccountCode()
    private val accountCodeValue = accountCode.getSuccessValues()

    private val openUrlRequest = MutableLiveData<String>()

    /**
     * The action sets a plain NavigationDirection with no payload, and
     * onSearchSubsidiariesRequested calls it.
     */
    private val searchSubsidiariesTrigger = ActionMediator<NavigationDirection>().apply {
        withAction { value = NavigationDirection() }
    }

    /**
     * Wraps the current openUrlRequest value in a ToSubsidiaryLocationsURL, so a URL must be
     * stored before this trigger is called.
     */
    private val subsidiaryUrlTrigger = ActionMediator<ToSubsidiaryLocationsURL>().apply {
        withSources(openUrlRequest) { value = ToSubsidiaryLocationsURL(it) }
    }

    private val cashInAccountCodeState = ObservableValue(accountCodeValue)
    private val navigateToSearchSubsidiariesState = ObservableValue(searchSubsidiariesTrigger)
    private val navigateToSubsidiaryLocationsUrlState = ObservableValue(subsidiaryUrlTrigger)


    init {
        bindLoadingToNavigation()
        bindLoading()
        observeAccountCodeErrors()
    }

    private fun bindLoadingToNavigation() {
        // Inverts the aggregated flag, so navigation is enabled only while nothing is loading:
        // loading true gives an enabler value of false.
        navigator.addEnabler(loading.map { isLoading -> !isLoading })
    }

    private fun bindLoading() {
        // Adds the account-code request to the aggregator, so the exposed loading property also
        // covers this request.
        loadingBehavior.addSource(accountCode.isLoading())
    }

    private fun observeAccountCodeErrors() {
        with(errorBehavior) {
            // Each failure in the account-code result is reposted into the error stream that the
            // error property exposes.
            errors.addSource(accountCode.getErrors()) { postError(it) }
        }
    }

    private fun postError(error: ApiFailure) = errorBehavior.errors.postFailure(error)


    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = navigator.navigateBack

    val cashInAccountCode: ObservableValue<CashInAccountCode>
        get() = cashInAccountCodeState

    val navigateToSearchSubsidiaries: ObservableValue<NavigationDirection>
        get() = navigateToSearchSubsidiariesState

    val navigateToSubsidiaryLocationsURL: ObservableValue<ToSubsidiaryLocationsURL>
        get() = navigateToSubsidiaryLocationsUrlState

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = errorBehavior.errorsView

    /**
     * Unlike onErrorNotResolved, this does not change navigation, so the user stays on the screen.
     */
    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    /**
     * The error is ignored and the screen then asks to go back.
     */
    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
        navigator.requestBack()
    }

    fun onOpenSubsidiariesLocationsRequested(url: String) {
        // The URL is assigned before call() so the source block builds the direction from this URL
        // rather than an earlier one.
        openUrlRequest.value = url
        subsidiaryUrlTrigger.call()
    }

    fun onSearchSubsidiariesRequested() {
        searchSubsidiariesTrigger.call()
    }

    override fun backRequested() {
        navigator.backRequested()
    }


    companion object {

        fun create(cashInService: CashInService): CashInWithCashViewModel =
            CashInWithCashViewModel(
                cashInService,
                NavigationViewModel(),
                ErrorChannel(),
                LoadingAggregator()
            )

    }
}
