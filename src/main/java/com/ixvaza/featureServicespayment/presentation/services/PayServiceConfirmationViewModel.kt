/*
 * Drives the confirmation screen for paying a service: it exposes the service, its amount and the
 * digital account balance, and runs the payment once the user advances and authentication passes.
 * Amount and balance feed two checks, canPayService and hasEnoughMoney. onAdvance builds a
 * PayServiceOperation from the agreement, service and amount, stores it as pending, and then
 * either starts biometric authentication or marks the user as authenticated. When authentication
 * and a pending operation meet, the operation is emitted and startPayment wires the payment result
 * into the loading, error and voucher navigation streams. Loading also gates back navigation, and
 * onCleared drops the observers and releases the biometrics resolver.
 */
package com.ixvaza.featureServicespayment.presentation.services

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account.Account
import app.account3.AccountService
import app.config.Biometric2FactorConfiguration
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineTwoLatest
import app.state.map
import app.state.setFailure
import com.ixvaza.featureServicespayment.model.Invoice
import com.ixvaza.featureServicespayment.model.PayServiceOperation
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.ixvaza.featureServicespayment.navigation.ToVoucherNavigationDirection
import com.ixvaza.featureServicespayment.presentation.categories.model.ServiceUIError
import com.ixvaza.featureServicespayment.services.ServicesPaymentService
import com.ixvaza.security.level.service.BiometricsResolver
import com.model.ixvaza.model.MaterialMoney
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading
import results.ApiFailure

/**
 * The loading state and back navigation are delegated to the injected helpers, so the loading and
 * navigateBack overrides below only forward to them.
 */
class PayServiceConfirmationViewModel(
    agreementId: String,
    serviceModel: Service,
    serviceDetailModel: ServiceDetail,
    private val servicePaymentService: ServicesPaymentService,
    accountService: AccountService,
    private val biometricsResolver: BiometricsResolver,
    private val biometric2FA: Biometric2FactorConfiguration,
    private val loadingBehavior: LoadingAggregator,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ServiceUIError>,
) : ViewModel(), LoadingState by loadingBehavior, BackNavigator by backBehaviorWithEnablers {

    companion object {

        /**
         * Builds the view model with a fresh LoadingAggregator, NavigationViewModel and
         * ErrorChannel, so callers only supply the domain services.
         */
        fun create(
            agreementId: String,
            service: Service,
            serviceDetail: ServiceDetail,
            servicePayment: ServicesPaymentService,
            accountService: AccountService,
            biometricsResolver: BiometricsResolver,
            biometric2FA: Biometric2FactorConfiguration,
        ) : PayServiceConfirmationViewModel {
            return PayServiceConfirmationViewModel(
                agreementId,
                service,
                serviceDetail,
                servicePayment,
                accountService,
                biometricsResolver,
                biometric2FA,
                LoadingAggregator(),
                NavigationViewModel(),
                ErrorChannel()
            )
        }

        private fun toBalance(digitalAccount: Account): MaterialMoney = digitalAccount.balance.amount

        private fun forwardAuthenticated(
            mediator: MediatorLiveData<Boolean>,
            authenticated: Boolean,
        ) = mediator.setValue(authenticated)

        private fun forwardServiceAmount(
            mediator: MediatorLiveData<MaterialMoney>,
            serviceDetail: ServiceDetail,
        ) = mediator.setValue(serviceDetail.materialMoney)

        /**
         * postValue may be called off the main thread, and the value is delivered later on the
         * main thread.
         */
        private fun forwardLoading(vm: PayServiceConfirmationViewModel, loading: Boolean) {
            vm.loadingData.postValue(loading)
        }

        private fun handlePaymentResult(vm: PayServiceConfirmationViewModel, failure: ApiFailure) {
            // IO failures pass their message and details into an Other error, and any other
            // failure is reported as AgreementNotFound.
            when (failure) {
                is ApiFailure.IOFailure -> {
                    vm.errorBehavior.errors.setFailure(ServiceUIError.Other(failure.message ?: ""), failure.message, failure.details)
                }
                else -> {
                    vm.errorBehavior.errors.setFailure(ServiceUIError.AgreementNotFound)
                }
            }

        }

        private fun handleInvoice(vm: PayServiceConfirmationViewModel, invoice: Invoice) {
            // setValue stores the invoice at once, before the posted navigation is delivered, so
            // the voucher screen can already read the invoice.
            vm.invoiceData.value = invoice
            vm.navigateToVoucherData.postValue(ToVoucherNavigationDirection(invoice))
        }

    }

    private val invoiceData = MutableLiveData<Invoice>()
    private val serviceDetailData = MutableLiveData(serviceDetailModel)
    private val serviceData = MutableLiveData(serviceModel)
    private val agreementIdData = MutableLiveData(agreementId)
    /**
     * The balance follows the account service's digital account and is recomputed through
     * toBalance whenever that account changes.
     */
    private val currentBalanceData = Transformations.map(
        accountService.digitalAccount
            .unwrapPresent()
    ) { toBalance(it) }
    private val subscriptions = ObserverRegistry()
    private val navigateToVoucherData = MediatorLiveData<ToVoucherNavigationDirection>()

    /**
     * Holds the last operation built by onAdvance until authentication arrives;
     * paymentOperationData reads it together with authenticatedData.
     */
    private val pendingOperation: MutableLiveData<PayServiceOperation> = MutableLiveData()

    private val serviceAmountData: LiveData<MaterialMoney> = MediatorLiveData<MaterialMoney>().apply {
        addSource(serviceDetailData) { forwardServiceAmount(this, it) }
    }

    /**
     * The balance must be strictly greater than a non-zero amount: a balance of 100 against 100
     * gives false, and an amount of 0 gives false.
     */
    private val canPayServiceData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        combineTwoLatest(
            currentBalanceData,
            serviceAmountData
        ) { balance: MaterialMoney, serviceAmount: MaterialMoney ->
            setValue(balance > serviceAmount && !serviceAmount.isZero())
        }
    }

    /**
     * Unlike canPayService, a zero amount is not excluded: a balance of 100 against 0 gives true
     * here but false in canPayService.
     */
    val hasEnoughMoney: ObservableValue<Boolean> = ObservableValue(MediatorLiveData<Boolean>().apply {
        combineTwoLatest(
            currentBalanceData,
            serviceAmountData
        ) { balance: MaterialMoney, serviceAmount: MaterialMoney ->
            setValue(balance > serviceAmount)
        }
    })

    // Keeps the operation and asks for biometric confirmation when the configuration requires it
    private val advanceAction: ActionMediator<PayServiceOperation> = ActionMediator<PayServiceOperation>().apply {
        // The operation combines the service code, the agreement id and the amount taken from the
        // service detail.
        withSources(agreementIdData, serviceData, serviceAmountData) { agreement, service, serviceAmount ->
            setValue(PayServiceOperation(service.code, agreement, serviceAmount))
        }
    }.apply {
        // The observer reads pendingOperation and authenticatedData when it runs, not when
        // advanceAction is built, so it relies on those fields being initialised by then.
        subscriptions.observe(this) {
            pendingOperation.setValue(it)
            // With the services flag set, the result comes back through
            // biometricsResolver.authenticated; otherwise authentication is treated as passed at
            // once.
            if (biometric2FA.services)
                biometricsResolver.auth()
            else
                authenticatedData.postValue(true)
        }
    }

    private val cancelAction: ActionMediator<Unit> = ActionMediator<Unit>().apply {
        withAction { setValue(Unit) }
    }

    private val loadingData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false }
    private val authenticatedData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Results from the biometrics resolver and from the authenticated function below both end
        // up in this mediator.
        addSource(biometricsResolver.authenticated) {
            forwardAuthenticated(this, it)
        }
    }

    private val paymentOperationData: LiveData<PayServiceOperation> = MediatorLiveData<PayServiceOperation>().apply {
        // The payment runs only when authentication is true and an operation is pending; a false
        // value leaves the pending operation waiting.
        combineTwoLatest(authenticatedData, pendingOperation) { authenticated: Boolean, operation: PayServiceOperation ->
            if (authenticated) {
                setValue(operation)
                // Resetting to false uses up the authentication, so a later change to
                // pendingOperation cannot start a second payment without a new authentication.
                authenticatedData.setValue(false)
            }
        }
    }

    init {
        // The screen's loading combines the payment's own loading with the resolver's loading.
        loadingBehavior.addSource(loadingData)
        loadingBehavior.addSource(biometricsResolver.isLoading())
        // Back navigation is enabled only while nothing is loading.
        backBehaviorWithEnablers.addEnabler(loading.map { !it })
        // Each emitted operation starts exactly one payment request.
        subscriptions.observe(paymentOperationData) {
            startPayment(it.serviceCode, it.serviceIdentifier, it.amount)
        }
    }

    private fun startPayment(serviceCode: String, serviceIdentifier: String, amount: MaterialMoney) {
        // Loading is shown before the request so the screen is busy from the start; the result's
        // loading stream then takes over.
        loadingData.postValue(true)
        val result = servicePaymentService.makePayment(serviceCode, serviceIdentifier, amount)
        // Each payment attaches its own result streams to these mediators, and sources from
        // earlier payments stay attached.
        loadingData.addSource(result.mapLoading()) { forwardLoading(this, it) }
        errorBehavior.errors.addSource(result.extractErrors()) { handlePaymentResult(this, it) }
        // Success values go through handleInvoice, which stores the invoice and posts the voucher
        // navigation.
        navigateToVoucherData.addSource(result.extractSuccessValues()) { handleInvoice(this, it) }
    }

    val serviceAmount: ObservableValue<MaterialMoney> = ObservableValue(serviceAmountData)
    val serviceDetail: ObservableValue<ServiceDetail> = ObservableValue(serviceDetailData)
    val service: ObservableValue<Service> = ObservableValue(serviceData)
    val currentBalance: ObservableValue<MaterialMoney> = ObservableValue(currentBalanceData)

    val canPayService: ObservableValue<Boolean> = ObservableValue(canPayServiceData)

    fun onAdvance() {
        // Triggers the advance action, which builds the operation and starts the authentication
        // step.
        advanceAction.call()
    }

    val cancelPayment: ObservableValue<Unit> = ObservableValue(cancelAction)

    fun onCancelPayment() {
        cancelAction.call()
    }

    val error: ObservableValue<ViewModelError<ServiceUIError>>
        get() = errorBehavior.errorsView

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    val navigateToVoucher: ObservableValue<ToVoucherNavigationDirection> =
        ObservableValue(navigateToVoucherData)

    val invoice: ObservableValue<Invoice> = ObservableValue(invoiceData)

    /**
     * Passes the error to the error channel as ignored, while onErrorResolved passes it as
     * handled.
     */
    fun onErrorNotResolved(error: ViewModelError<ServiceUIError>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ServiceUIError>) {
        errorBehavior.handleError(error)
    }

    /**
     * Lets the screen report the result of the biometric flow it launched from
     * biometricsNavigation.
     */
    fun authenticated(authenticated: Boolean) {
        authenticatedData.postValue(authenticated)
    }

    /**
     * The intent the screen must launch to show biometric authentication.
     */
    val biometricsNavigation: ObservableValue<Intent> = biometricsResolver.authenticationIntent

    override fun onCleared() {
        super.onCleared()
        // Removes the observers registered through subscriptions in advanceAction and init, then
        // releases the biometrics resolver.
        subscriptions.unsubscribeAll()
        biometricsResolver.destroy()
    }

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehaviorWithEnablers.navigateBack
}
