/*
 * Builds the navigation directions for annulling a loaded history operation and picks one of two
 * screens by the wallet state the user chooses. The base class's login data feeds two action
 * mediators, and each pairs it with the same history summary. onOptionSelected decides which
 * mediator is triggered, and the UI reads each mediator through its ObservableValue. The init
 * block hooks the options service's loading state into the loading aggregator and turns login-data
 * errors into IO failures on the error channel. Instances come only from Factory.create, which
 * gives each one its own navigation, loading and error helpers.
 */
package app.transactiontype

import androidx.lifecycle.Observer
import app.config.TransactionSummaryConfiguration
import app.resources3.mapToErrorLiveData
import results.ApiFailure
import results.ResourceError
import app.sale.ToAnnulmentNavigationDirection as AnnulmentNavigationDirection
import app.sale.SaleResult
import app.sale.ToTapOnPhoneForAnnulmentNavigationDirection as TapOnPhoneForAnnulmentNavigationDirection
import app.state.ActionMediator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.postFailure
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import talneza.mapLoading
import paymentoptions.HistoryPaymentOptionsService
import wallet.state.WalletState

class AnnulmentViewModel private constructor(
    loginDataService: LoginDataService,
    annulmentOptionsService: HistoryPaymentOptionsService,
    transactionTypeSummary: SaleResult.OperationResult.HistoryLoaded,
    transactionSummaryConfiguration: TransactionSummaryConfiguration,
    analyticsLogger: AnalyticsLogger,
    backBehavior: NavigationViewModel,
    loadingBehavior: LoadingAggregator,
    errorBehavior: ErrorChannel<ApiFailure>,
) : BaseTransactionTypeViewModel(
    loginDataService = loginDataService,
    optionsService = annulmentOptionsService,
    analyticsLogger = analyticsLogger,
    backBehavior = backBehavior,
    loadingBehavior = loadingBehavior,
    errorBehavior = errorBehavior,
) {

    /**
     * Pairs each login data value with the history summary fixed at construction, so only the
     * login data can differ between emitted annulment directions.
     */
    private val summary = ActionMediator<AnnulmentNavigationDirection>().apply {
        withSources(loginData) {
            value = AnnulmentNavigationDirection(it, transactionTypeSummary)
        }
    }

    /**
     * Built the same way as summary but for the tap-on-phone screen; both mediators read the same
     * inherited login data source.
     */
    private val detail = ActionMediator<TapOnPhoneForAnnulmentNavigationDirection>().apply {
        withSources(loginData) {
            value = TapOnPhoneForAnnulmentNavigationDirection(it, transactionTypeSummary)
        }
    }

    /**
     * These wrappers only invoke call() on their mediator, and onOptionSelected is their sole
     * caller.
     */
    private fun refreshSummary() = summary.call()
    private fun refreshDetail() = detail.call()

    private val summaryState = ObservableValue(summary)
    /**
     * Exposes the summary mediator under the base class's name; the getter returns the single
     * ObservableValue created at construction.
     */
    override val thirdSummary: ObservableValue<AnnulmentNavigationDirection>
        get() = summaryState

    private val detailState = ObservableValue(detail)
    override val paymentDetailSummary: ObservableValue<TapOnPhoneForAnnulmentNavigationDirection>
        get() = detailState

    /**
     * Example: an ActiveState choice triggers the annulment summary, an Error state triggers the
     * tap-on-phone direction, and any other state is ignored with no emission and no failure.
     */
    override fun onOptionSelected(option: WalletState) {
        when (option) {
            is WalletState.ActiveState -> refreshSummary()
            is WalletState.Error -> refreshDetail()
            else -> Unit
        }
    }

    init {
        // Registers the annulment options' loading state with the aggregator; getOptions() is
        // called once here, during construction.
        loadingBehavior.addSource(annulmentOptionsService.getOptions().mapLoading())
        // Forward login data errors to the error channel
        errorBehavior.errors.run {
            // Each login data error becomes an IOFailure carrying the error message, with the
            // message and the code's name also passed to postFailure.
            addSource(loginDataService.loginData.mapToErrorLiveData(), Observer<ResourceError> { error ->
                postFailure(ApiFailure.IOFailure(error.message), error.message, error.code.name)
            })
        }
    }

    companion object Factory {

        /**
         * Only entry point, since the constructor is private; callers cannot supply the
         * navigation, loading or error helpers, which are created fresh for every view model.
         */
        fun create(
            loginDataService: LoginDataService,
            annulmentOptionsService: HistoryPaymentOptionsService,
            transactionTypeSummary: SaleResult.OperationResult.HistoryLoaded,
            transactionSummaryConfiguration: TransactionSummaryConfiguration,
            analyticsLogger: AnalyticsLogger,
        ) = AnnulmentViewModel(
            loginDataService = loginDataService,
            annulmentOptionsService = annulmentOptionsService,
            transactionTypeSummary = transactionTypeSummary,
            transactionSummaryConfiguration = transactionSummaryConfiguration,
            analyticsLogger = analyticsLogger,
            backBehavior = NavigationViewModel(),
            loadingBehavior = LoadingAggregator(),
            errorBehavior = ErrorChannel(),
        )
    }
}
