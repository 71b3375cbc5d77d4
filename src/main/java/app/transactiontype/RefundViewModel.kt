/*
 * Builds the navigation directions for refunding an operation with an amount and chooses between
 * two screens by the selected wallet state. Two action mediators each combine the base class's
 * login data with the same operation summary, and onOptionSelected decides which one to trigger.
 * Each mediator reaches the UI through an ObservableValue that overrides a base class property.
 * The init block feeds the refund options' loading state to the aggregator and sends login-data
 * errors to the error channel as IO failures. Construction goes only through Factory.create, which
 * supplies fresh navigation, loading and error helpers.
 */
package app.transactiontype

import androidx.lifecycle.Observer
import app.config.TransactionSummaryConfiguration
import app.resources3.mapToErrorLiveData
import results.ApiFailure
import results.ResourceError
import app.sale.ToRefundNavigationDirection as RefundNavigationDirection
import app.sale.SaleResult
import app.sale.ToTapOnPhoneForRefundNavigationDirection as TapOnPhoneForRefundNavigationDirection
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

class RefundViewModel private constructor(
    loginDataService: LoginDataService,
    refundOptionsService: HistoryPaymentOptionsService,
    transactionTypeSummary: SaleResult.OperationResult.OperationWithAmount,
    transactionSummaryConfiguration: TransactionSummaryConfiguration,
    analyticsLogger: AnalyticsLogger,
    backBehavior: NavigationViewModel,
    loadingBehavior: LoadingAggregator,
    errorBehavior: ErrorChannel<ApiFailure>,
) : BaseTransactionTypeViewModel(
    loginDataService = loginDataService,
    optionsService = refundOptionsService,
    analyticsLogger = analyticsLogger,
    backBehavior = backBehavior,
    loadingBehavior = loadingBehavior,
    errorBehavior = errorBehavior,
) {

    /**
     * Emits a refund direction from each login data value and the operation summary captured at
     * construction, so successive directions differ only in login data.
     */
    private val summary = ActionMediator<RefundNavigationDirection>().apply {
        withSources(loginData) {
            value = RefundNavigationDirection(it, transactionTypeSummary)
        }
    }

    /**
     * Builds the tap-on-phone refund direction from the same inherited login data and the same
     * summary.
     */
    private val detail = ActionMediator<TapOnPhoneForRefundNavigationDirection>().apply {
        withSources(loginData) {
            value = TapOnPhoneForRefundNavigationDirection(it, transactionTypeSummary)
        }
    }

    /**
     * Both helpers just invoke call() on their mediator; only onOptionSelected uses them.
     */
    private fun refreshSummary() = summary.call()
    private fun refreshDetail() = detail.call()

    private val summaryState = ObservableValue(summary)
    /**
     * The refund summary mediator is exposed as the base class's qrDetail, and the getter always
     * returns the one wrapper made at construction.
     */
    override val qrDetail: ObservableValue<RefundNavigationDirection>
        get() = summaryState

    private val detailState = ObservableValue(detail)
    /**
     * The tap-on-phone mediator is exposed as the base class's extraSummary through the
     * detailState wrapper.
     */
    override val extraSummary: ObservableValue<TapOnPhoneForRefundNavigationDirection>
        get() = detailState

    /**
     * Example: an ActiveState choice emits the refund summary, an Error state emits the
     * tap-on-phone direction, and any other state does nothing.
     */
    override fun onOptionSelected(option: WalletState) {
        when (option) {
            is WalletState.ActiveState -> refreshSummary()
            is WalletState.Error -> refreshDetail()
            else -> Unit
        }
    }

    init {
        // getOptions() is called once at construction, and its loading state joins the aggregator
        // shared with the base class.
        loadingBehavior.addSource(refundOptionsService.getOptions().mapLoading())
        // Forward login data errors to the error channel
        errorBehavior.errors.run {
            // Converts each login data error into an IOFailure with its message, also posting the
            // message and the code's name.
            addSource(loginDataService.loginData.mapToErrorLiveData(), Observer<ResourceError> { error ->
                postFailure(ApiFailure.IOFailure(error.message), error.message, error.code.name)
            })
        }
    }

    companion object Factory {

        /**
         * Sole factory, because the constructor is private; it creates new back, loading and error
         * helpers for every instance.
         */
        fun create(
            loginDataService: LoginDataService,
            refundOptionsService: HistoryPaymentOptionsService,
            transactionTypeSummary: SaleResult.OperationResult.OperationWithAmount,
            transactionSummaryConfiguration: TransactionSummaryConfiguration,
            analyticsLogger: AnalyticsLogger,
        ) = RefundViewModel(
            loginDataService = loginDataService,
            refundOptionsService = refundOptionsService,
            transactionTypeSummary = transactionTypeSummary,
            transactionSummaryConfiguration = transactionSummaryConfiguration,
            analyticsLogger = analyticsLogger,
            backBehavior = NavigationViewModel(),
            loadingBehavior = LoadingAggregator(),
            errorBehavior = ErrorChannel(),
        )
    }

}
