/*
 * Concrete transaction-type view model for a sale. For each wallet state it prepares a navigation
 * direction carrying the login data and the sale summary, and it emits that direction when the
 * user selects the option. The init block wires each ActionMediator to its sources once.
 * onOptionSelected stores any extra input (the chosen installment or QR config) and then calls
 * call() on the matching mediator, and the overridden properties expose those mediators to the
 * screen. Loading follows the payment-options request, and login-data errors become ApiFailure
 * values on the error channel.
 */
package app.transactiontype

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.config.TransactionSummaryConfiguration
import app.resources3.mapToErrorLiveData
import app.sale.ToPaymentOptionSelectionNavigationDirection as PaymentOptionSelectionNavigationDirection
import app.sale.ToQRForSaleNavigationDirection as QRForSaleNavigationDirection
import app.sale.ToSaleNavigationDirection as SaleNavigationDirection
import app.sale.SaleResult
import app.sale.ToTapOnPhoneForSaleNavigationDirection as TapOnPhoneForSaleNavigationDirection
import app.state.ActionMediator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.postFailure
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.RalmeVikConfig
import fees.NamedInstallment
import talneza.extractSuccessValues
import talneza.mapLoading
import paymentoptions.PaymentOptionsService
import results.ApiFailure
import results.ResourceError
import wallet.state.WalletState

class TransactionTypeSummaryViewModel private constructor(
    loginDataService: LoginDataService,
    paymentOptionsService: PaymentOptionsService,
    transactionTypeSummary: SaleResult.SaleSummary,
    transactionSummaryConfiguration: TransactionSummaryConfiguration,
    analyticsLogger: AnalyticsLogger,
    backBehavior: NavigationViewModel,
    loadingBehavior: LoadingAggregator,
    errorBehavior: ErrorChannel<ApiFailure>
) : BaseTransactionTypeViewModel(
    loginDataService, paymentOptionsService,
    analyticsLogger,
    backBehavior, loadingBehavior, errorBehavior
) {

    companion object {
        /**
         * The constructor is private, so outside code goes through create, which supplies a new
         * NavigationViewModel, LoadingAggregator and ErrorChannel for each instance.
         */
        fun create(
            loginDataService: LoginDataService,
            paymentOptionsService: PaymentOptionsService,
            transactionTypeSummary: SaleResult.SaleSummary,
            transactionSummaryConfiguration: TransactionSummaryConfiguration,
            analyticsLogger: AnalyticsLogger
        ): TransactionTypeSummaryViewModel =
            TransactionTypeSummaryViewModel(
                loginDataService,
                paymentOptionsService,
                transactionTypeSummary,
                transactionSummaryConfiguration,
                analyticsLogger,
                NavigationViewModel(),
                LoadingAggregator(),
                ErrorChannel()
            )

        /**
         * Reposts a login-data ResourceError as an ApiFailure.IOFailure built from its message,
         * and passes the message and details on to postFailure unchanged.
         */
        private fun applyLoginError(errors: MediatorLiveData<ViewModelError<ApiFailure>>, error: ResourceError) {
            errors.postFailure(
                ApiFailure.IOFailure(error.message),
                error.message,
                error.details
            )
        }
    }

    private val selectedQrConfig = MutableLiveData<RalmeVikConfig>()

    /**
     * Set in onOptionSelected when exactly one authenticated option exists; thirdOptionSummary
     * reads it when it builds its direction.
     */
    private val selectedTransactionType = MutableLiveData<NamedInstallment>()

    private val loadingState = MutableLiveData<Boolean>()
    private val loadingValue: ObservableValue<Boolean> = ObservableValue(loadingState)

    /**
     * Built from getAuthenticatedOptions(), not the base class's getOptions() list;
     * onOptionSelected and the type-list direction both use this one.
     */
    private val transactionTypeOptions2 =
        ObservableValue(paymentOptionsService.getAuthenticatedOptions().extractSuccessValues())

    /**
     * One ActionMediator per destination. Each gets its sources in init and is triggered by
     * exactly one navigate* method below.
     */
    private val firstOptionSummary = ActionMediator<SaleNavigationDirection>()
    private val secondOptionSummary = ActionMediator<SaleNavigationDirection>()
    private val optionsWithTypes = ActionMediator<PaymentOptionSelectionNavigationDirection>()
    private val thirdOptionSummary = ActionMediator<SaleNavigationDirection>()
    private val fourthOptionSummary = ActionMediator<SaleNavigationDirection>()
    private val qrSummary2 = ActionMediator<QRForSaleNavigationDirection>()
    private val fifthOptionSummary = ActionMediator<TapOnPhoneForSaleNavigationDirection>()

    private val firstSummaryState: ObservableValue<SaleNavigationDirection>
    private val secondSummaryState: ObservableValue<SaleNavigationDirection>
    private val optionsSummaryState: ObservableValue<PaymentOptionSelectionNavigationDirection>
    private val thirdSummaryState: ObservableValue<SaleNavigationDirection>
    private val fourthSummaryState: ObservableValue<SaleNavigationDirection>
    private val qrSummaryState: ObservableValue<QRForSaleNavigationDirection>
    private val fifthSummaryState: ObservableValue<TapOnPhoneForSaleNavigationDirection>

    init {
        transactionSummaryConfiguration.showHintSubtitle
        // The lambda sets the mediator's value from the login data and the sale summary that was
        // passed to the constructor.
        firstOptionSummary.withSources(loginData) { loginData ->
            firstOptionSummary.value = SaleNavigationDirection(loginData, transactionTypeSummary)
        }
        secondOptionSummary.withSources(loginData) { loginData ->
            secondOptionSummary.value = SaleNavigationDirection(loginData, transactionTypeSummary)
        }
        // This mediator has two sources, because its direction also carries the authenticated
        // options list for the type-list screen.
        optionsWithTypes.withSources(
            loginData,
            transactionTypeOptions2
        ) { loginData, options ->
            optionsWithTypes.value =
                PaymentOptionSelectionNavigationDirection(loginData, transactionTypeSummary, options)
        }
        // selectedTransactionType is read inside the lambda but is not registered as a source, so
        // the direction gets whatever value it holds when the lambda runs, possibly null.
        thirdOptionSummary.withSources(loginData) { loginData ->
            thirdOptionSummary.value =
                SaleNavigationDirection(
                    loginData,
                    transactionTypeSummary,
                    selectedTransactionType.value
                )
        }
        fourthOptionSummary.withSources(loginData) { loginData ->
            fourthOptionSummary.value = SaleNavigationDirection(loginData, transactionTypeSummary)
        }
        // Built from the QR config source plus the summary's facturator and cart; onOptionSelected
        // sets selectedQrConfig before it calls call() on this mediator.
        qrSummary2.withSources(loginData, selectedQrConfig) { loginData, qrConfig ->
            qrSummary2.value = QRForSaleNavigationDirection(
                loginData,
                transactionTypeSummary.facturator,
                qrConfig,
                transactionTypeSummary.saleCart
            )
        }
        fifthOptionSummary.withSources(loginData) { loginData ->
            fifthOptionSummary.value =
                TapOnPhoneForSaleNavigationDirection(loginData, transactionTypeSummary)
        }

        // These vals have no initializer, so they must be assigned in init after the mediators are
        // configured; the overridden properties below return them.
        firstSummaryState = ObservableValue(firstOptionSummary)
        secondSummaryState = ObservableValue(secondOptionSummary)
        optionsSummaryState = ObservableValue(optionsWithTypes)
        thirdSummaryState = ObservableValue(thirdOptionSummary)
        fourthSummaryState = ObservableValue(fourthOptionSummary)
        qrSummaryState = ObservableValue(qrSummary2)
        fifthSummaryState = ObservableValue(fifthOptionSummary)

        // The loading flag follows the getOptions() request, not the authenticated request that
        // feeds transactionTypeOptions2.
        loadingBehavior.addSource(paymentOptionsService.getOptions().mapLoading())

        // Inside run, this is the errors MediatorLiveData, which is why applyLoginError receives
        // it as the target to post to.
        errorBehavior.errors.run {
            addSource(loginDataService.loginData.mapToErrorLiveData()) {
                applyLoginError(this, it)
            }
        }
    }

    private fun navigateToQrSelection() {
        qrSummary2.call()
    }

    private fun navigateToFirstOption() {
        firstOptionSummary.call()
    }

    private fun navigateToSecondOption() {
        secondOptionSummary.call()
    }

    private fun navigateToThirdOption() {
        thirdOptionSummary.call()
    }

    private fun navigateToFourthOption() {
        fourthOptionSummary.call()
    }

    private fun navigateToTypeList() {
        optionsWithTypes.call()
    }

    private fun navigateToFifthOption() {
        fifthOptionSummary.call()
    }

    /**
     * Seven base directions are overridden here. paymentDetailSummary, extraSummary, thirdSummary
     * and qrDetail keep the base class's empty defaults.
     */
    override val firstSummary: ObservableValue<SaleNavigationDirection>
        get() = firstSummaryState

    override val secondSummary: ObservableValue<SaleNavigationDirection>
        get() = secondSummaryState

    override val fourthSummary: ObservableValue<SaleNavigationDirection>
        get() = fourthSummaryState

    override val optionsSummary: ObservableValue<PaymentOptionSelectionNavigationDirection>
        get() = optionsSummaryState

    override val qrSummary: ObservableValue<QRForSaleNavigationDirection>
        get() = qrSummaryState

    override val thirdSummaryAlt: ObservableValue<SaleNavigationDirection>
        get() = thirdSummaryState

    override val fifthSummary: ObservableValue<TapOnPhoneForSaleNavigationDirection>
        get() = fifthSummaryState

    /**
     * Maps each wallet state to a destination; any state not listed falls into the else branch and
     * does nothing.
     */
    override fun onOptionSelected(option: WalletState) {
        when (option) {
            is WalletState.Closed -> navigateToFirstOption()
            is WalletState.Disabled -> navigateToSecondOption()
            is WalletState.Ready -> navigateToFourthOption()
            is WalletState.ActiveState -> {
                // With authenticated options [A], A is wrapped in a NamedInstallment and the third
                // option opens directly. With [A, B], the type list opens instead. With a null or
                // empty list, the third option opens without touching selectedTransactionType, so
                // any earlier selection stays.
                transactionTypeOptions2.value?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    if (it.size == 1) {
                        selectedTransactionType.value = NamedInstallment(it[0])
                        navigateToThirdOption()
                    } else {
                        navigateToTypeList()
                    }
                } ?: navigateToThirdOption()
            }
            is WalletState.ConfiguredState -> {
                // The config is stored first because the QR mediator uses selectedQrConfig as one
                // of its sources.
                selectedQrConfig.value = option.config
                navigateToQrSelection()
            }
            is WalletState.Error -> navigateToFifthOption()
            else -> Unit
        }
    }

}
