/*
 * Drives the screen where the user enters a document number to request a payment OTP. Tapping
 * continue fires continueRequests, which combines the current form with the present facturator and
 * login data. Only if the number is valid does it emit an operation, which the registry-held
 * observer turns into a requestOtp call. requestOtp gets the location, calls the payment service,
 * and routes the operation's loading, error and success streams into requestLoading, the error
 * channel and the navigation source. While anything is loading, back navigation is disabled.
 */
package com.ixvaza.featurePaymentWithId.ui.inputId.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account3.FacturatorService
import app.resources3.unwrapPresent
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
import app.state.setFailure
import app.state.map
import com.ixvaza.featurePaymentWithId.api.model.PaymentWithIdOTP
import com.ixvaza.featurePaymentWithId.service.PaymentWithIdService
import com.ixvaza.featurePaymentWithId.ui.inputId.model.DniInputForm
import com.ixvaza.featurePaymentWithId.ui.inputId.model.RequestOTPError
import com.ixvaza.featurePaymentWithId.ui.inputId.model.RequestOTPServiceOperation
import com.ixvaza.featurePaymentWithId.ui.inputId.model.ToInputCodeNavigationDirection
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.platformservices.location.LocationProvider
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import talneza.errors
import talneza.isLoading
import talneza.successValues

/**
 * Loading state and back handling are delegated to the injected aggregator and navigation view
 * model, so `loading` and the back behaviour exposed here come from those objects; create supplies
 * fresh instances of both.
 */
internal class PayWithIdInputIdViewModel(
    private val materialSaleCart: MaterialSaleCart,
    private val paymentWithIdService: PaymentWithIdService,
    private val loginDataService: LoginDataService,
    private val facturatorService: FacturatorService,
    private val locationProvider: LocationProvider,
    private val loadingCopyingStates: LoadingAggregator,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<RequestOTPError>,
) : ViewModel(), LoadingState by loadingCopyingStates,
    BackNavigator by backBehaviorWithEnablers {

    /**
     * Starts as an empty number so the combined source has a form value from the beginning;
     * DniInputForm.isValid later decides whether continuing does anything.
     */
    val documentInputForm = ObservableLiveData<DniInputForm>().apply { setValue(DniInputForm("")) }
    private val otpSubscriptions = ObserverRegistry()
    private val navigateToInputCodeSource = MediatorLiveData<ToInputCodeNavigationDirection>()
    private val continueRequests =
        ActionMediator<RequestOTPServiceOperation>().apply {
            withSources(
                documentInputForm,
                facturatorService.facturators.unwrapPresent(),
                loginDataService.loginData.unwrapPresent()
            ) { documentNumber, facturator, loginData ->
               if (documentNumber.isValid()) {
                   setValue(
                       RequestOTPServiceOperation(
                           documentNumber.rawValue,
                           facturator,
                           loginData
                       )
                   )
               }
            }
        }.also { source ->
            otpSubscriptions.observe(source) { requestOtp(it.documentNumber, it.facturator, it.loginData) }
        }

    /**
     * Starts false so the aggregated loading is not set before the first request; init adds it to
     * the aggregator.
     */
    private val requestLoading = MediatorLiveData<Boolean>().apply { setValue(false) }
    private fun postLoading(value: Boolean) {
        requestLoading.postValue(value)
    }

    private fun postError(message: String) {
        // Every service error is reported as RequestOTPError.Other, carrying the service's
        // message.
        errorBehavior.errors.setFailure(
            RequestOTPError.Other, message
        )
    }

    val navigateToInputCode: ObservableValue<ToInputCodeNavigationDirection> = ObservableValue(navigateToInputCodeSource)
    private fun postNavigation(documentNumber: String, otp: PaymentWithIdOTP) {
        // The code screen receives the number typed here together with the reference number of the
        // issued OTP.
        navigateToInputCodeSource.postValue(ToInputCodeNavigationDirection(documentNumber, otp.referenceNumber))
    }

    override fun onCleared() {
        super.onCleared()
        otpSubscriptions.unsubscribeAll()
    }

    fun onContinueRequested() {
        continueRequests.call()
    }

    val error: ObservableValue<ViewModelError<RequestOTPError>>
        get() = errorBehavior.errorsView

    fun onErrorNotResolved(error: ViewModelError<RequestOTPError>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<RequestOTPError>) {
        errorBehavior.handleError(error)
    }

    init {
        loadingCopyingStates.addSource(requestLoading)
        // Back is enabled only while the aggregated loading is false; for example, loading true
        // maps to enabler false.
        backBehaviorWithEnablers.addEnabler(loading.map { loading -> loading.not() })
    }

    private fun requestOtp(
        documentNumber: String,
        facturator: Facturator,
        loginData: MaterialLoginData
    ) {
        // Set before the location lookup, so loading shows and back stays blocked while the
        // location is still being obtained.
        requestLoading.postValue(true)
        locationProvider.getLocation { location ->
            paymentWithIdService.requestPaymentOTP(
                documentNumber,
                location,
                materialSaleCart,
                facturator,
                loginData
            ).apply {
                // Each call attaches the new operation's streams as further sources. postLoading,
                // postError and postNavigation use postValue, so updates may arrive from any
                // thread.
                requestLoading.addSource(isLoading) { loading -> postLoading(loading) }
                errorBehavior.errors.addSource(errors) { errorMessage -> postError(errorMessage) }
                navigateToInputCodeSource.addSource(successValues) { otp -> postNavigation(documentNumber, otp) }
            }
        }
    }

    companion object {
        /**
         * Wires the view model with a new loading aggregator, navigation view model and error
         * channel; only the domain services come from the caller.
         */
        fun create(
            materialSaleCart: MaterialSaleCart,
            paymentWithIdService: PaymentWithIdService,
            loginDataService: LoginDataService,
            facturatorService: FacturatorService,
            locationProvider: LocationProvider,
        ) = PayWithIdInputIdViewModel(
            materialSaleCart,
            paymentWithIdService,
            loginDataService,
            facturatorService,
            locationProvider,
            LoadingAggregator(),
            NavigationViewModel(),
            ErrorChannel(),
        )
    }
}
