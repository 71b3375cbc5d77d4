/*
 * Drives the screen where the user enters a one-time code to pay by ID. A valid code combined with
 * the login data becomes a request operation held in continueTrigger. onContinueRequested calls
 * that trigger, and each operation observed from it goes to submitPayment. submitPayment gets the
 * location, calls the payment service and wires that call's loading, error and success streams
 * into this model's outputs.
 */
package com.ixvaza.featurePaymentWithId.ui.inputCode.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.featurePaymentWithId.service.PaymentWithIdService
import com.ixvaza.featurePaymentWithId.ui.inputCode.model.OTPInputForm
import com.ixvaza.featurePaymentWithId.ui.inputCode.model.PaymentWithIdError
import com.ixvaza.featurePaymentWithId.ui.inputCode.model.RequestPaymentWithIdServiceOperation
import com.ixvaza.featurePaymentWithId.ui.inputCode.model.ToSuccessNavigationDirection
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.platformservices.location.LocationProvider
import com.model.ixvaza.model.MaterialLoginData
import app.resources3.unwrapPresent
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableLiveData
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.map
import app.state.postFailure

/**
 * The last three collaborators are injected so they can be supplied from outside; create passes
 * fresh instances of each.
 */
class PayWithIdInputCodeViewModel(
    private val documentNumber: String,
    private val referenceNumber: String,
    private val paymentWithIdService: PaymentWithIdService,
    private val loginDataService: LoginDataService,
    private val locationProvider: LocationProvider,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<PaymentWithIdError>
) : ViewModel(), LoadingState, BackNavigator {

    companion object {
        /**
         * Builds a model with its own new loading aggregator, navigation model and error channel,
         * so no other screen shares these.
         */
        fun create(
            documentNumber: String,
            referenceNumber: String,
            paymentWithIdService: PaymentWithIdService,
            loginDataService: LoginDataService,
            locationProvider: LocationProvider
        ) = PayWithIdInputCodeViewModel(
            documentNumber,
            referenceNumber,
            paymentWithIdService,
            loginDataService,
            locationProvider,
            LoadingAggregator(),
            NavigationViewModel(),
            ErrorChannel()
        )
    }

    /**
     * Starts with an empty code, so validation sees a value before any input arrives.
     */
    private val codeInputForm = ObservableLiveData<OTPInputForm>().apply { value = OTPInputForm("") }
    private val operationSequencer = ObserverRegistry()
    private val successNavigationSource = MediatorLiveData<ToSuccessNavigationDirection>()
    /**
     * Holds the latest request built from a valid code and the login data.
     */
    private val continueTrigger = ActionMediator<RequestPaymentWithIdServiceOperation>()
    /**
     * Starts at false so the aggregated loading reads not-loading until a payment begins.
     */
    private val loadingState = MediatorLiveData<Boolean>().apply { value = false }

    /**
     * Emits only after the payment service reports a success value, and carries the login data of
     * that request.
     */
    val navigateToSuccess = ObservableValue(successNavigationSource)

    fun getCodeInputForm(): ObservableLiveData<OTPInputForm> {
        return codeInputForm
    }

    init {
        // Only a valid code together with the login data produces a payment request
        continueTrigger.withSources(
            codeInputForm,
            loginDataService.loginData.unwrapPresent()
        ) { otpForm, loginData ->
            if (otpForm.isValid()) {
                // Uses the form's raw value, so the code is sent as entered and not in its
                // formatted form.
                continueTrigger.value = RequestPaymentWithIdServiceOperation(otpForm.rawValue, loginData)
            }
        }

        // Each operation observed on the trigger starts one submitPayment; the registry keeps this
        // subscription so onCleared can remove it.
        operationSequencer.observeWith(continueTrigger) { operation ->
            submitPayment(operation.code, operation.loginData)
        }

        // Feeds this screen's loading flag into the aggregator behind the public loading property.
        loadingCopyingStates.addSource(loadingState)

        // Adds the inverse of loading as a back enabler: while loading is true, this enabler is
        // false.
        backBehaviorWithEnablers.addEnabler(loading.map { !it })
    }

    private fun submitPayment(code: String, loginData: MaterialLoginData) {
        // Set before the location lookup so loading already shows while waiting for the location;
        // postValue allows this call from a background thread.
        loadingState.postValue(true)

        locationProvider.getLocation() { location ->
            val paymentResult = paymentWithIdService.makePayment(
                referenceNumber,
                code,
                location,
                loginData
            )

            // From here on, loading follows the payment result's own loading flag.
            loadingState.addSource(paymentResult.isLoading()) { loadingState.postValue(it) }

            // Every error from the payment is posted as PaymentWithIdError.Other together with the
            // error value.
            errorBehavior.errors.addSource(paymentResult.getErrors()) {
                errorBehavior.errors.postFailure(PaymentWithIdError.Other, it)
            }

            // Each success value is paired with the login data from this request to build the
            // navigation direction.
            successNavigationSource.addSource(paymentResult.getSuccessValues()) { paymentResult ->
                successNavigationSource.postValue(ToSuccessNavigationDirection(loginData, paymentResult))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the subscriptions kept in the registry, including the one made in init.
        operationSequencer.unsubscribeAll()
    }

    override val loading: ObservableValue<Boolean>
        get() = loadingCopyingStates.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehaviorWithEnablers.navigateBack

    val error: ObservableValue<ViewModelError<PaymentWithIdError>>
        get() = errorBehavior.errorsView

    override fun backRequested() {
        backBehaviorWithEnablers.backRequested()
    }

    fun onContinueRequested() {
        continueTrigger.call()
    }

    /**
     * This method and onErrorResolved only forward the error to the channel's ignoreError and
     * handleError.
     */
    fun onErrorNotResolved(error: ViewModelError<PaymentWithIdError>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<PaymentWithIdError>) {
        errorBehavior.handleError(error)
    }
}
