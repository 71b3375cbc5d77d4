/*
 * Runs a service payment screen: it looks up the service, fetches that service's charge options,
 * tracks the option the user picks and decides whether the payment may go ahead. Data flows from
 * the service lookup into the options lookup, and both feed the error, selection and can-continue
 * mediators. A continue request becomes an operation in continueEvent, is parked in
 * pendingPaymentInput, and is released through authorizedPayment once authentication is true;
 * executePayment then calls the service. Kotlin runs property initializers and init blocks in
 * textual order, so each init block must stay below the fields it reads.
 */
package payments.servicepay

import app.account3.AccountService
import app.account3.ServicesService
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.security.level.service.BiometricsResolver
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment
import com.model.ixvaza.model.MaterialMoney
import app.config.Biometric2FactorConfiguration
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.resources3.ResultCallback
import app.resources3.mapPresent
import app.resources3.mapToErrorLiveData
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import results.ResourceError
import app.solvilin.PayFailureReason
import app.solvilin.PayServiceOperation2
import app.solvilin.SuccessfulPaymentEvent
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineFourLatest
import app.state.combineTwoLatest
import app.state.switchMap2
import walletpay.MoneyOperationState

/**
 * loadingCopyingStates combines several loading flags; the class reports this combined flag as its
 * LoadingState loading, not the payment's own loadingInput.
 */
class ServicePaymentViewModel(
    private val servicesService: ServicesService,
    private val accountService: AccountService,
    serviceToPayId: ServiceId,
    serviceAccountId: AccountId,
    private val biometricsResolver: BiometricsResolver,
    private val biometric2FA: Biometric2FactorConfiguration,
    private val loadingCopyingStates: LoadingAggregator
) : ViewModel(), LoadingState {
    companion object {
        /**
         * Seeds the aggregator with the loading flags of the services data and the biometrics
         * resolver; the service lookup's flag is added later in init.
         */
        fun create(
            servicesService: ServicesService,
            accountService: AccountService,
            service: ServiceId,
            accountId: AccountId,
            biometricsResolver: BiometricsResolver,
            biometric2FA: Biometric2FactorConfiguration
        ): ServicePaymentViewModel {
            return ServicePaymentViewModel(
                servicesService,
                accountService,
                service,
                accountId,
                biometricsResolver,
                biometric2FA,
                LoadingAggregator(
                    setOf(
                        servicesService.servicesData.mapToIsLoading(),
                        biometricsResolver.isLoading()
                    )
                )
            )
        }
    }

    /**
     * Holds the observers registered in the init blocks below; onCleared unsubscribes all of them.
     */
    private val collector = ObserverRegistry()

    private val materialBalance: LiveData<MaterialMoney> =
        accountService.getDigitalAccount()
            .mapPresent { it.balance.amount }
            .unwrapPresent()

    private val serviceResult = servicesService.findService(serviceToPayId)

    /**
     * Adds the service lookup's loading flag to the aggregator, so the screen counts as loading
     * while the service is being found.
     */
    init {
        loadingCopyingStates.addSource(serviceResult.mapToIsLoading())
    }

    private val service = serviceResult.unwrapPresent()

    /* //region ACCOUNT IDS */

    private val accountIdInput = MutableLiveData(serviceAccountId)

    /* //region SERVICE CHARGE OPTIONS */
    private val optionsResult = service.switchMap2 {
        // Options are fetched again each time the service emits, using the account id given at
        // construction rather than accountIdInput.
        servicesService.getQuateZo(it.id, serviceAccountId)
    }

    private val options = optionsResult.unwrapPresent()

    /**
     * Despite its name, this is the options lookup's loading flag, and can-continue treats true as
     * blocking.
     */
    private val optionsReady = optionsResult.mapToIsLoading()

    // //endregion

    /* //region SERVICE AMOUNT SELECTION */
    private val selectedOptionInput = MediatorLiveData<MoneyOperationState>()

    init {
        // Starts at Idle, and every change of the options loading flag resets the selection to
        // Idle, so a choice made against an older option list is dropped.
        selectedOptionInput.setValue(MoneyOperationState.Idle)
        selectedOptionInput.addSource(optionsReady) {
            selectedOptionInput.setValue(MoneyOperationState.Idle)
        }
    }
    /* //endregion */

    /* //region ERROR */
    private val errorInput = MediatorLiveData<ViewModelError<PayFailureReason>>()

    init {
        errorInput.setValue(ViewModelError(PayFailureReason.None))
        // A NotFound lookup error maps to NotAvailable; any other code maps to Other and keeps the
        // error details.
        errorInput.addSource(serviceResult.mapToErrorLiveData()) { error ->
            errorInput.setValue(
                if (error.code == ResourceError.ErrorCode.NotFound) {
                    ViewModelError(PayFailureReason.NotAvailable)
                }else{
                    ViewModelError(PayFailureReason.Other, error.details)
                }
            )
        }
        // Any failure of the options lookup maps to NotAvailable, without details.
        errorInput.addSource(optionsResult.mapToErrorLiveData()) {
            errorInput.setValue(ViewModelError(PayFailureReason.NotAvailable))
        }
        errorInput.addSource(options) {
            // An empty option list is reported as NotAvailable; a non-empty list leaves the
            // current error untouched.
            if (it.isEmpty()) {
                errorInput.setValue(ViewModelError(PayFailureReason.NotAvailable))
            }
        }
    }

    /* //region CONTINUE */
    private val canContinueInput = MediatorLiveData<Boolean>()

    init {
        // Example: loading false, options not loading and an Amount2 selection that is contained
        // in options gives true; an Idle selection gives false whatever the other flags are.
        canContinueInput.combineFourLatest(
            loadingCopyingStates.loading,
            optionsReady,
            options,
            selectedOptionInput,
        ) { loading, optionsLoading, options, selectedOption ->
            val isOptionInCorrectType = when (selectedOption) {
                is MoneyOperationState.Amount2 -> options.contains(selectedOption)
                is MoneyOperationState.Idle -> false
            }
            canContinueInput.setValue(!loading && !optionsLoading && isOptionInCorrectType)
        }
    }
    /* //endregion */

    /* //region PAYMENT RESULT */

    private val paymentResultInput = MutableLiveData<SuccessfulPaymentEvent>()
    /* //endregion */

    /* //region LOADING */

    private val loadingInput = MutableLiveData(false)
    /* //endregion */


    /* //region AUTHORIZED PAYMENT */

    private val pendingPaymentInput = MutableLiveData<PayServiceOperation2>()

    /**
     * Mirrors the resolver's authenticated flag; authenticated() and the no-2FA path in init also
     * write to it directly.
     */
    private val authenticatedInput = MediatorLiveData<Boolean>().apply {
        addSource(biometricsResolver.authenticated) {
            setValue(it)
        }
    }
    /* //endregion */


    /* //region USER ACTION EVENTS */

    private val continueEvent = ActionMediator<PayServiceOperation2>().apply {
        withSources(
            sourceA = accountIdInput,
            sourceB = materialBalance,
            sourceC = canContinueInput,
            sourceD = selectedOptionInput,
            sourceE = service
        ) { accountId, currentBalance, canContinue, selectedOption, service ->
            if (selectedOption is MoneyOperationState.Amount2) {
                // Example: if the selected amount exceeds the balance, NoFundsToPay is set and no
                // operation is emitted, even when canContinue is true; otherwise an operation is
                // emitted only when canContinue holds.
                if (selectedOption.amount > currentBalance) {
                    errorInput.setValue(ViewModelError(PayFailureReason.NoFundsToPay))
                } else if (canContinue) {
                    setValue(
                        PayServiceOperation2(
                            service = service,
                            accountId = accountId,
                            chargeOption = selectedOption
                        )
                    )
                }
            }
        }
    }

    init{
        collector.observeWith(continueEvent) {
            // The pending operation is stored first so authorizedPayment already has it when the
            // authenticated flag turns true; with 2FA on, the biometric flow supplies that flag,
            // otherwise true is posted at once.
            pendingPaymentInput.setValue(it)
            if(biometric2FA.input){
                biometricsResolver.auth()
            }else{
                authenticatedInput.postValue(true)
            }
        }
    }

    private val navigateBackEvent = ActionMediator<NavigationDirection>().apply {
        // Emits only while not loading, so a back request during loading produces no navigation.
        withSources(loading) {
            if (!it) {
                setValue(NavigationDirection())
            }
        }
    }

    private val errorDismissEvent = ActionMediator<NavigationDirection>().apply {
        withSources(loading) {
            if (!it) {
                setValue(NavigationDirection())
            }
        }
    }

    /* //endregion */

    /* //region DECISION TO CONTINUE */

    private val authorizedPayment = MediatorLiveData<PayServiceOperation2>().apply {
        // Emits the pending operation whenever authenticated is true, then posts false so a later
        // operation needs a fresh true before it is released.
        this.combineTwoLatest(
            authenticatedInput,
            pendingPaymentInput
        ) { authenticated, pending ->
            if (authenticated) {
                setValue(pending)
                authenticatedInput.postValue(false)
            }
        }
    }


    /**
     * Read-only wrappers over the internal LiveData; the public getters at the end of the class
     * expose them.
     */
    private val accountIdState = ObservableValue(accountIdInput)

    private val errorState = ObservableValue(errorInput)

    private val serviceState = ObservableValue(service)

    private val optionsState = ObservableValue(options)

    private val optionsReadyState = ObservableValue(optionsReady)

    private val selectedOptionState = ObservableValue(selectedOptionInput)

    val loadingState = ObservableValue(loadingInput)

    private val canContinueState = ObservableValue(canContinueInput)

    private val navigateBackState = ObservableValue(navigateBackEvent)

    val backErrorState = ObservableValue(errorDismissEvent)

    private val paymentResultState = ObservableValue(paymentResultInput)

    private val biometricsIntentState = biometricsResolver.authenticationIntent

    init {
        // Each operation released by authorizedPayment triggers one payment call.
        collector.observeWith(authorizedPayment, ::executePayment)
    }
    /* //endregion */

    private fun executePayment(payment: PayServiceOperation2) {
        // Set synchronously before the call; the callbacks use postValue, which LiveData allows
        // from any thread.
        loadingInput.setValue(true)
        servicesService.payService(
            payment.service.id,
            payment.accountId,
            payment.chargeOption,
            object : ResultCallback<SuccessfulServiceOperationPayment> {
                override fun onSuccess(data: SuccessfulServiceOperationPayment) {
                    // The result is posted before loading is cleared.
                    paymentResultInput.postValue(SuccessfulPaymentEvent(data))
                    loadingInput.postValue(false)
                }

                override fun onError(error: ResourceError) {
                    loadingInput.postValue(false)
                    // Any payment failure is reported as Other with the service's error details.
                    errorInput.postValue(
                        ViewModelError(
                            PayFailureReason.Other,
                            error.details
                        )
                    )
                }
            })
    }


    fun selectOption(option: MoneyOperationState) {
        // postValue delivers the choice on a later main-thread pass, so can-continue sees it only
        // then.
        selectedOptionInput.postValue(option)
    }

    fun onErrorAcknowledged(reason: PayFailureReason?) {
        // Resets the error to None; only a NotAvailable acknowledgement fires errorDismissEvent,
        // which emits only while not loading.
        errorInput.setValue(ViewModelError(PayFailureReason.None))
        if (reason == PayFailureReason.NotAvailable) {
            errorDismissEvent.call()
        }
    }

    fun authenticated(authenticated: Boolean) {
        // Feeds authorizedPayment; a true here releases whatever operation is pending.
        this.authenticatedInput.postValue(authenticated)
    }

    fun onContinueRequested() {
        continueEvent.call()
    }

    fun backRequestedByUser() {
        navigateBackEvent.call()
    }

    override fun onCleared() {
        // Unsubscribes the collected observers and destroys the resolver, so a cleared model no
        // longer reacts to its sources.
        super.onCleared()
        collector.unsubscribeAll()
        biometricsResolver.destroy()
    }

    val canContinue get() = canContinueState

    val serviceAccountNumber get() = accountIdState

    fun getService() = serviceState

    fun getOptions() = optionsState

    val quateZoLoading get() = optionsReadyState

    val selectedOption get() = selectedOptionState

    /**
     * Reports the aggregator's combined flag; payment progress is exposed separately through
     * loadingState.
     */
    override val loading get() = loadingCopyingStates.loading

    val navigateBack get() = navigateBackState

    val error get() = errorState

    val paymentResult get() = paymentResultState

    /**
     * Passes on the resolver's authentication intent, which the screen can start when biometric
     * confirmation is required.
     */
    val biometricsNavigation: ObservableValue<Intent> get() = biometricsIntentState
}
