/*
 * Drives a payment screen where the user types an agreement identifier for a service loaded by
 * `serviceId`, asks for the amount owed, and then moves on to confirmation. `init` starts the
 * service lookup. `onAdvance` fires `advanceTrigger`, which pairs the typed identifier with the
 * loaded service's code; the observer set up in `init` turns that pair into an amount request in
 * `loadServiceAmount`. The request's success is combined with the current identifier and service
 * to emit a navigation direction. Loading from the lookup and from the amount request feeds one
 * `LoadingAggregator`, back navigation is disabled while anything loads, and failures are mapped
 * to `ServiceUIError` values on a shared `ErrorChannel`.
 */
package com.ixvaza.featureServicespayment.presentation.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.BackNavigator
import app.state.ViewModelError
import app.state.combineThreeLatest
import app.state.map
import app.state.setFailure
import com.ixvaza.featureServicespayment.model.GetServiceDetailOperation
import com.ixvaza.featureServicespayment.model.Service
import com.ixvaza.featureServicespayment.model.ServiceDetail
import com.ixvaza.featureServicespayment.navigation.ToConfirmPaymentNavigationDirection
import com.ixvaza.featureServicespayment.presentation.categories.model.ServiceUIError
import com.ixvaza.featureServicespayment.services.ServicesPaymentService
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure

class PayServiceViewModel(
    private val serviceId: String,
    private val servicePaymentService: ServicesPaymentService,
    private val loadingBehavior: LoadingAggregator,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ServiceUIError>
) : ViewModel(), LoadingState by loadingBehavior, BackNavigator by backBehaviorWithEnablers {

    private val operationObserver = ObserverRegistry()
    val agreementId = MutableLiveData<String>()
    /**
     * True only for non-null, non-empty text: "" gives false and "A1" gives true.
     */
    private val agreementIdIsValid: LiveData<Boolean> = map(agreementId) { it.isNullOrEmpty().not() }
    /**
     * Passes validity through unchanged, so the advance button follows whether the identifier is
     * non-empty.
     */
    private val canAdvanceSource: LiveData<Boolean> = map(agreementIdIsValid) {
        it
    }
    /**
     * Emits `Unit` each time `whereFindCode` calls it, so the view can react to every tap.
     */
    private val whereFindTrigger = ActionMediator<Unit>().apply {
        withAction {
            setValue(Unit)
        }
    }
    private val serviceSource: MediatorLiveData<Service> = MediatorLiveData()
    private val serviceDetailLiveData: MediatorLiveData<ServiceDetail> = MediatorLiveData()
    /**
     * Starts at false so the aggregated loading state has a value before any amount request
     * exists.
     */
    private val serviceAmountLoading: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { setValue(false) }
    /**
     * Holds the current request's loading stream so the next request can detach it.
     */
    private var amountLoadingSource: LiveData<Boolean>? = null
    /**
     * Holds the current request's success stream so the next request can detach its combine.
     */
    private var amountSuccessSource: LiveData<ServiceDetail>? = null
    private val navigateToConfirmPaymentSource: MediatorLiveData<ToConfirmPaymentNavigationDirection> = MediatorLiveData()

    /**
     * An operation is emitted only when agreementId and the loaded service both hold values
     * at the time onAdvance runs.
     */
    private val advanceTrigger = ActionMediator<GetServiceDetailOperation>().apply {
        withSources(agreementId, serviceSource) { value1, value2 ->
            if (value1 != null && value2 != null) {
                // The typed identifier becomes `serviceIdentifier`: agreementId "A1" with service
                // code "X" gives `GetServiceDetailOperation("A1", "X")`.
                setValue(
                    GetServiceDetailOperation(
                        serviceIdentifier = value1,
                        serviceCode = value2.code
                    )
                )
            }
        }
    }

    init {
        // Each emitted operation starts a fresh amount request; registering through
        // `operationObserver` lets `onCleared` remove this observer.
        operationObserver.observeWith(advanceTrigger) {
            loadServiceAmount(
                serviceCode = it.serviceCode,
                serviceIdentifier = it.serviceIdentifier
            )
        }
        // Makes amount loading count toward the shared `loading` flag.
        loadingBehavior.addSource(serviceAmountLoading)
        // Going back is only allowed while nothing is loading
        backBehaviorWithEnablers.addEnabler(loading.map { !it })
        subscribeToService()
    }

    private fun subscribeToService() {
        // The lookup's success, error and loading streams are each routed to their own holder.
        val serviceOperation = servicePaymentService.getServiceById(serviceId)
        serviceSource.addSource(serviceOperation.getSuccessValues()) { service -> setServiceValue(service) }
        errorBehavior.errors.addSource(serviceOperation.getErrors()) { apiFailure -> postServiceError(apiFailure) }
        loadingBehavior.addSource(serviceOperation.isLoading())
    }
    private fun setServiceValue(service: Service) {
        serviceSource.setValue(service)
    }

    private fun postServiceError(apiFailure: ApiFailure) {
        // Only an `IOFailure` contributes a message; every other failure passes a null message.
        errorBehavior.errors.setFailure(ServiceUIError.Other(""), message = (apiFailure as? ApiFailure.IOFailure)?.message)
    }

    private fun loadServiceAmount(serviceCode: String, serviceIdentifier: String) {
        // Marks loading right away, before the request's own loading stream reports anything.
        serviceAmountLoading.postValue(true)
        val serviceDetailOperation = servicePaymentService.getServiceAmount(
            serviceCode,
            serviceIdentifier,
        )
        // Detaches the previous request's loading stream so a stale request cannot flip the flag.
        amountLoadingSource?.let { serviceAmountLoading.removeSource(it) }
        val detailLoading = serviceDetailOperation.isLoading()
        amountLoadingSource = detailLoading
        serviceAmountLoading.addSource(detailLoading) { isLoading -> postLoading(isLoading) }
        // Errors from the amount request are mapped by `handleAgreementError`.
        errorBehavior.errors.addSource(serviceDetailOperation.getErrors()) { error -> handleAgreementError(error) }
        // The previous request's combine is dropped first: its shared sources can't be added
        // again with a new observer, and its result must not navigate any more.
        amountSuccessSource?.let {
            navigateToConfirmPaymentSource.removeSource(it)
            navigateToConfirmPaymentSource.removeSource(agreementId)
            navigateToConfirmPaymentSource.removeSource(serviceSource)
        }
        val detailSuccess = serviceDetailOperation.getSuccessValues()
        amountSuccessSource = detailSuccess
        navigateToConfirmPaymentSource.combineThreeLatest( detailSuccess, agreementId, serviceSource ) {
            serviceDetail, agreementId, service ->
            if (agreementId == serviceIdentifier) {
                // Stores the detail so `serviceDetail` exposes it alongside the navigation event.
                serviceDetailLiveData.setValue(serviceDetail)
                navigateToConfirmPaymentSource.postValue(
                    ToConfirmPaymentNavigationDirection(
                        agreementId,
                        service,
                        serviceDetail
                    )
                )
            }
        }
    }
    private fun postLoading(isLoading: Boolean) {
        // `postValue` lets loading updates arrive from any thread; they are applied on the main
        // thread.
        serviceAmountLoading.postValue(isLoading)
    }

    private fun handleAgreementError(error: ApiFailure) {
        // IO failures show their own message and details; any other failure is reported as
        // `AgreementNotFound`.
        if (error is ApiFailure.IOFailure){
            errorBehavior.errors.setFailure(ServiceUIError.Other(error.message ?: ""), error.message, error.details)
        } else {
            errorBehavior.errors.setFailure(ServiceUIError.AgreementNotFound)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the observers registered through `operationObserver`, which includes the
        // `advanceTrigger` observer from `init`.
        operationObserver.unsubscribeAll()
    }

    /**
     * Reads `errorsView` on every access rather than caching it.
     */
    val error: ObservableValue<ViewModelError<ServiceUIError>>
        get() = errorBehavior.errorsView

    val whereFindAction: ObservableValue<Unit> = ObservableValue(whereFindTrigger)
    val canAdvance: ObservableValue<Boolean> = ObservableValue(canAdvanceSource)
    val service: ObservableValue<Service?> = ObservableValue(serviceSource)
    val serviceDetail: ObservableValue<ServiceDetail?> = ObservableValue(serviceDetailLiveData)
    val navigateToConfirmPayment: ObservableValue<ToConfirmPaymentNavigationDirection> = ObservableValue(navigateToConfirmPaymentSource)

    /**
     * The result comes back through `navigateToConfirmPayment`, not as a return value.
     */
    fun onAdvance() {
        advanceTrigger.call()
    }

    fun onErrorNotResolved(error: ViewModelError<ServiceUIError>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ServiceUIError>) {
        errorBehavior.handleError(error)
    }

    fun whereFindCode() {
        whereFindTrigger.call()
    }

    override fun backRequested() {
        backBehaviorWithEnablers.backRequested()
    }

    companion object {
        /**
         * Builds fresh loading, navigation and error helpers, so each view model owns its own
         * state.
         */
        fun create(
            serviceId: String,
            servicePayment: ServicesPaymentService
        ) = PayServiceViewModel(
            serviceId,
            servicePayment,
            LoadingAggregator(),
            NavigationViewModel(),
            ErrorChannel()
        )
    }
}
