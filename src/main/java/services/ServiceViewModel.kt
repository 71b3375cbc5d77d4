/*
 * Drives a screen where the user enters an account number for a service looked up by id. The
 * lookup result feeds the shared loading state, an availability error and the account input. The
 * input's validity, combined with loading, decides whether continuing is allowed. Back, continue
 * and not-available events are turned into navigation or a selection only while nothing is
 * loading. A selected account becomes a cards target key through the observer registry, which is
 * cleared in onCleared.
 */
package services

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.ServicesService
import app.resources3.mapToErrorLiveData
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.ViewModelEvent
import app.state.combineTwoLatest
import app.state.withEvent
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import results.ResourceError
import service.binding.AccountNumberViewModel
import servicepay.AvailabilityState
import servicepay.ServiceAccountHolder
import servicepay.ServiceAccountKey
import walletpay.ServiceSelection

class ServiceViewModel(
    private val servicesService: ServicesService,
    serviceToPayId: ServiceId,
    private val loadingCopyingStates: LoadingAggregator
) : ViewModel(),
    LoadingState by loadingCopyingStates {

    /**
     * Filled only by accountInput's source, so serviceState stays empty until the service arrives.
     */
    private val serviceData = MutableLiveData<ServiceSelection>()

    private val eventQueue = ObserverRegistry()

    /**
     * Adds the lookup's loading flag to the aggregator, so the delegated loading state covers both
     * the services data and this lookup.
     */
    private val serviceResult = servicesService.findService(serviceId = serviceToPayId).apply {
        loadingCopyingStates.addSource(mapToIsLoading())
    }

    private val serviceLiveData = serviceResult.unwrapPresent()

    private val errorSource = MediatorLiveData<ViewModelError<AvailabilityState>>().apply {
        // Starts at None, so observers see no error before any failure arrives.
        setValue(ViewModelError(AvailabilityState.None))
        addSource(serviceResult.mapToErrorLiveData()) { error ->
            when (error.code) {
                // Only NotFound maps to NotAvailable, and every other code becomes Other.
                ResourceError.ErrorCode.NotFound -> setValue(ViewModelError(AvailabilityState.NotAvailable))
                else -> setValue(ViewModelError(AvailabilityState.Other))
            }
        }
    }

    val accountInput: ObservableLiveData<AccountNumberViewModel> =
        ObservableLiveData<AccountNumberViewModel>().apply {
            addSource(serviceLiveData) { service ->
                serviceData.setValue(service)
                // Each emitted service stores the service and replaces the input with a new
                // AccountNumberViewModel built from it.
                setValue(AccountNumberViewModel(service))
            }
        }

    private val accountValid: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            // Validity is evaluated whenever accountInput emits.
            addSource(accountInput) { accountNumber ->
                setValue(accountNumber.isValid())
            }
        }

    private val backAction = ViewModelEvent()
    private val backSource: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            // The event is consumed before the loading check, so a back request made while loading
            // produces no navigation.
            this.withEvent(backAction).observe1(loading) { isLoading ->
                backAction.consume()
                if (!isLoading) {
                    setValue(NavigationDirection())
                }
            }
        }

    private val canContinueFlag = MediatorLiveData<Boolean>().apply {
        // Example: a valid account with loading false gives true, while an invalid account or
        // loading true gives false.
        this.combineTwoLatest(accountValid, loading) { accountIsValid, isLoading ->
            setValue(accountIsValid && !isLoading)
        }
    }

    private val cardsTarget = MutableLiveData<ServiceAccountKey>()

    private val continueAction = ViewModelEvent()
    private val selectedAccount: MediatorLiveData<ServiceAccountHolder> =
        MediatorLiveData<ServiceAccountHolder>().apply {
            // A continue with canAdvance false is consumed without emitting a selection.
            this.withEvent(continueAction).observe2(accountInput, canContinueFlag) { accountNumber, canAdvance ->
                continueAction.consume()
                if (canAdvance) {
                    setValue(ServiceAccountHolder(accountNumber))
                }
            }
            // Each selected account becomes a ServiceAccountKey built from the service id and
            // account id, which is published through cardsState.
            eventQueue.observeWith(this) { serviceAccount ->
                cardsTarget.setValue(ServiceAccountKey(serviceAccount.serviceAccount.service.id, serviceAccount.serviceAccount.getAccountId()))
            }
        }

    // Emits once the "not available" error has been dismissed and nothing is loading.
    private val notAvailableAction = ViewModelEvent()
    private val backEventSource: MediatorLiveData<NavigationDirection> =
        MediatorLiveData<NavigationDirection>().apply {
            this.withEvent(notAvailableAction).observe1(loading) { isLoading ->
                notAvailableAction.consume()
                if (!isLoading) {
                    setValue(NavigationDirection())
                }
            }
        }

    val service = ObservableValue(serviceLiveData)

    val error = ObservableValue(errorSource)

    val navigateBack = ObservableValue(backSource)

    val serviceState = ObservableValue(serviceData)

    val backEvent = ObservableValue(backEventSource)

    val canContinue = ObservableValue(canContinueFlag)

    val cardsState = ObservableValue(cardsTarget)

    fun handleError(error: AvailabilityState?) {
        // Clears the error before branching, and postValue applies the reset on the main thread
        // later, unlike the setValue calls elsewhere.
        errorSource.postValue(ViewModelError(AvailabilityState.None))
        when (error) {
            // Only NotAvailable leads on to the back-after-dismiss path, while Other and null just
            // clear the error.
            AvailabilityState.NotAvailable -> notAvailableAction.fire()
            else -> {}
        }
    }

    fun backRequestedByUser() {
        backAction.fire()
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the registry observation set up on selectedAccount.
        eventQueue.unsubscribeAll()
    }

    companion object Factory {
        fun create(
            servicesService: ServicesService,
            service: ServiceId
        ): ServiceViewModel {
            return ServiceViewModel(
                servicesService,
                service,
                LoadingAggregator(listOf(servicesService.servicesData.mapToIsLoading()))
            )
        }
    }

    /**
     * Fires the continue event, and selectedAccount decides whether it yields a selection.
     */
    fun onContinueRequested() {
        continueAction.fire()
    }
}
