/*
 * Drives the sale screen by combining the user's login data, a chosen installment option and a
 * fixed sale summary into a sale navigation direction. selectPaymentType records the choice in
 * paymentTypeSelection and then triggers the paymentDetails mediator, and the UI reads the result
 * through paymentDetailsState. The offered payment types and an enabled flag are held in LiveData,
 * wrapped as ObservableValue and seeded at construction. Back navigation and loading state are
 * delegated to helpers that Factory.create builds. The init block links the authenticated options'
 * loading and login-data errors to those helpers.
 */
package app.transactiontype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.config.TransactionSummaryConfiguration
import app.resources3.mapToErrorLiveData
import app.resources3.unwrapPresent
import results.ApiFailure
import results.ResourceError
import app.sale.ToSaleNavigationDirection as SaleNavigationDirection
import app.sale.SaleResult
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.postFailure
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import fees.NamedInstallment
import talneza.mapLoading
import paymentoptions.PaymentOptionsService
import wallet.state.WalletState

/**
 * Unlike the annulment and refund models, it extends ViewModel directly and gets BackNavigator and
 * LoadingState through Kotlin interface delegation to the injected helpers.
 */
class PaymentViewModel private constructor(
    loginDataService: LoginDataService,
    paymentOptionsService: PaymentOptionsService,
    transactionTypeSummary: SaleResult.SaleSummary,
    transactionSummaryConfiguration: TransactionSummaryConfiguration,
    paymentTypeOptions: List<WalletState>,
    private val analytics: AnalyticsLogger,
    private val backBehavior: NavigationViewModel,
    private val loadingBehavior: LoadingAggregator,
    private val errorBehavior: ErrorChannel<ApiFailure>,
) : ViewModel(),
    BackNavigator by backBehavior,
    LoadingState by loadingBehavior {

    /**
     * This unwrapped login data feeds the mediator below; errors from the same loginData resource
     * are routed separately in init.
     */
    private val loginData: LiveData<MaterialLoginData> = loginDataService.loginData.unwrapPresent()

    /**
     * Holds the last active payment type, converted to an installment; it starts without a value
     * and only selectPaymentType writes it.
     */
    private val paymentTypeSelection = MutableLiveData<NamedInstallment>()

    /**
     * Emits the sale navigation direction from the login data and the selected payment type.
     */
    private val paymentDetails = ActionMediator<SaleNavigationDirection>().apply {
        // The payment option parameter is nullable, so an emitted direction may carry a null
        // payment option.
        withSources(loginData, paymentTypeSelection) { _loginData: MaterialLoginData, paymentOption: NamedInstallment? ->
            value = SaleNavigationDirection(
                loginData = _loginData,
                transactionTypeSummary = transactionTypeSummary,
                paymentOption = paymentOption)
        }
    }
    val paymentDetailsState: ObservableValue<SaleNavigationDirection> = ObservableValue(paymentDetails)

    /**
     * Seeded with the constructor's list; nothing in this class sets a new list afterwards.
     */
    private val paymentTypeOptions = MutableLiveData<List<WalletState>>(paymentTypeOptions)
    /**
     * this. is required here because the constructor parameter of the same name shadows the
     * property inside initializers; without it the plain List would be wrapped instead of the
     * LiveData.
     */
    val paymentTypeOptionsState: ObservableValue<List<WalletState>> = ObservableValue(this.paymentTypeOptions)

    /**
     * Set once from showHintSubtitle at construction, and no method in this class changes it
     * afterwards.
     */
    private val paymentEnabled = MutableLiveData<Boolean>().apply {
        value = transactionSummaryConfiguration.showHintSubtitle
    }
    val paymentEnabledState: ObservableValue<Boolean> = ObservableValue(paymentEnabled)

    private fun refreshPaymentDetails() {
        paymentDetails.call()
    }

    /**
     * Only an ActiveState updates the selection, but the refresh runs for any type. Example:
     * choosing active type A and then a non-active type B re-emits the direction with A's
     * installment still selected.
     */
    fun selectPaymentType(paymentType: WalletState) {
        if (paymentType is WalletState.ActiveState)
            paymentTypeSelection.value = paymentType.let { NamedInstallment(it) }
        refreshPaymentDetails()
    }

    /**
     * Forwards to the same backBehavior that BackNavigator is delegated to, so the result matches
     * plain delegation.
     */
    override fun backRequested() {
        backBehavior.backRequested()
    }

    init {
        // Tracks loading of the service's authenticatedOptions in the aggregator that LoadingState
        // is delegated to.
        loadingBehavior.addSource(paymentOptionsService.authenticatedOptions.mapLoading())
        // Forward login data errors to the error channel
        errorBehavior.errors.run {
            // Each login data error is posted as an IOFailure with its message, plus the message
            // and the error code's name.
            addSource(loginDataService.loginData.mapToErrorLiveData(), Observer<ResourceError> { error ->
                postFailure(ApiFailure.IOFailure(error.message), error.message, error.code.name)
            })
        }
    }

    companion object Factory {

        /**
         * Only way to build the model, since the constructor is private. analyticsLogger is passed
         * on as analytics, and the back, loading and error helpers are new for each instance.
         */
        fun create(
            loginDataService: LoginDataService,
            paymentOptionsService: PaymentOptionsService,
            transactionTypeSummary: SaleResult.SaleSummary,
            transactionSummaryConfiguration: TransactionSummaryConfiguration,
            paymentTypeOptions: List<WalletState>,
            analyticsLogger: AnalyticsLogger,
        ) = PaymentViewModel(
            loginDataService = loginDataService,
            paymentOptionsService = paymentOptionsService,
            transactionTypeSummary = transactionTypeSummary,
            transactionSummaryConfiguration = transactionSummaryConfiguration,
            paymentTypeOptions = paymentTypeOptions,
            analytics = analyticsLogger,
            backBehavior = NavigationViewModel(),
            loadingBehavior = LoadingAggregator(),
            errorBehavior = ErrorChannel(),
        )
    }

}
