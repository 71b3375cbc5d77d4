/*
 * Turns an external payment request into a payment-button request and republishes the result's
 * loading, error and success streams to the screen. In init, saleData combines the unwrapped
 * facturators and login data into a RequestPaymentUrlServiceOperation. A subscription on saleData
 * passes each operation to observePayment. observePayment calls the payment button service and
 * adds the result's streams as sources of loadingData, the error channel and
 * requestedPaymentUrlData. Back navigation, the loading aggregate and error handling are delegated
 * to helpers that create builds fresh for each instance.
 */
package com.ixvaza.payments.external.webview.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.account3.FacturatorService
import app.account3.PaymentButtonService
import app.payment2.PaymentResult
import app.payment2.RequestPaymentUrlServiceOperation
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
import app.state.postFailure
import app.state.withReset
import com.telvavel.ixvaza.model.PaymentButtonServiceError
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.payments.external.model.ExternalPaymentRequest
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.PaymentButton2
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import model.MaterialMoneyHelper

/**
 * The constructor is private, so instances come from create.
 */
class PaymentWebviewViewModel private constructor(
    externalPaymentRequest: ExternalPaymentRequest,
    private val paymentButtonService: PaymentButtonService,
    private val loginDataService: LoginDataService,
    private val facturatorService: FacturatorService,
    private val backBehavior: NavigationViewModel,
    private val loadingCopyingStates: LoadingAggregator,
    private val errorBehavior: ErrorChannel<PaymentResult>
) : ViewModel(), BackNavigator, LoadingState {

    /**
     * Collects the observers registered in init so onCleared can remove them together.
     */
    private val subscriptions = ObserverRegistry()

    /**
     * Holds the latest payment request operation; each new value triggers a request through the
     * subscription in init.
     */
    private val saleData = ActionMediator<RequestPaymentUrlServiceOperation>()
    private val requestedPaymentUrlData = MediatorLiveData<PaymentButton2>()
    /**
     * Mirrors the payment button request's loading flag and is itself a source of the loading
     * aggregator.
     */
    private val loadingData = MediatorLiveData<Boolean>()

    /**
     * Fired by onFinishClicked and exposed as completeNavigation.
     */
    private val completeNavigationTrigger = ActionMediator<NavigationDirection>().withReset()

    val requestedPaymentUrl: ObservableValue<PaymentButton2> =
        ObservableValue(requestedPaymentUrlData)


    val completeNavigation: ObservableValue<NavigationDirection> =
        ObservableValue(completeNavigationTrigger)

    init {
        // The lambda runs with a facturator and login data and computes the amount as the raw
        // value of the facturator's cart base for the request's sale cart.
        saleData.withSources(
            facturatorService.facturators.unwrapPresent(),
            loginDataService.loginData.unwrapPresent()
        ) { facturator: Facturator, loginData: MaterialLoginData ->
            saleData.value = RequestPaymentUrlServiceOperation(
                amount = MaterialMoneyHelper.getRawAmount(facturator.calculateCartBase(externalPaymentRequest.saleCart)),
                saleCart = externalPaymentRequest.saleCart,
                loginData = loginData,
                facturator = facturator
            )
        }

        // Each operation saleData emits starts a new payment button request with that operation's
        // fields.
        subscriptions.observe(saleData) {
            observePayment(
                it.amount,
                it.saleCart,
                it.loginData,
                it.facturator
            )
        }

        // Starts at false so the aggregator reads not loading until a request reports its own
        // state.
        loadingData.value = false
        loadingCopyingStates.addSource(loadingData)

        saleData.call()
    }

    private fun observePayment(
        amount: Double,
        saleCart: MaterialSaleCart,
        loginData: MaterialLoginData,
        facturator: Facturator
    ) {
        val paymentButtonResult =
            paymentButtonService.requestPaymentButton(
                amount,
                saleCart,
                loginData,
                facturator
            )
        // Forwards each loading value of the request into loadingData with postValue.
        loadingData.addSource(paymentButtonResult.isLoading()) { loading ->
            loadingData.postValue(loading)
        }
        // Maps service errors to PaymentResult: a terms error keeps its terms id and message, and
        // Other posts a Message built from the wrapped error's message.
        errorBehavior.errors.addSource(paymentButtonResult.getErrors()) { paymentError ->
            when (paymentError) {
                is PaymentButtonServiceError.TermsAndConditionsRequired -> errorBehavior.errors.postFailure(
                    PaymentResult.Terms(
                        paymentError.termsID,
                        paymentError.message
                    ),
                    message = paymentError.message
                )

                is PaymentButtonServiceError.Other -> errorBehavior.errors.postFailure(
                    error = PaymentResult.Message(paymentError.error.message),
                    message = paymentError.error.message
                )
            }
        }
        // Each success value of the request becomes the published requested payment URL.
        requestedPaymentUrlData.addSource(paymentButtonResult.getSuccessValues()) { url ->
            requestedPaymentUrlData.postValue(url)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the observers held in subscriptions when the ViewModel is cleared.
        subscriptions.unsubscribeAll()
    }

    /**
     * An unresolved error is dropped from the channel and the screen then navigates back.
     */
    fun onErrorNotResolved(error: ViewModelError<PaymentResult>) {
        errorBehavior.ignoreError(error)
        backRequested()
    }

    fun onFinishClicked() {
        completeNavigationTrigger.call()
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    val error: ObservableValue<ViewModelError<PaymentResult>>
        get() = errorBehavior.errorsView

    override val loading: ObservableValue<Boolean>
        get() = loadingCopyingStates.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehavior.navigateBack

    /**
     * A resolved error is passed to the channel's handleError and the screen stays open.
     */
    fun onErrorResolved(error: ViewModelError<PaymentResult>) {
        errorBehavior.handleError(error)
    }

    companion object {
        /**
         * Builds the ViewModel with a new NavigationViewModel, LoadingAggregator and ErrorChannel,
         * so each instance gets its own helpers.
         */
        fun create(
            externalPaymentRequest: ExternalPaymentRequest,
            paymentButtonService: PaymentButtonService,
            loginDataService: LoginDataService,
            facturatorService: FacturatorService
        ): PaymentWebviewViewModel {
            return PaymentWebviewViewModel(
                externalPaymentRequest = externalPaymentRequest,
                paymentButtonService = paymentButtonService,
                loginDataService = loginDataService,
                facturatorService = facturatorService,
                backBehavior = NavigationViewModel(),
                loadingCopyingStates = LoadingAggregator(),
                errorBehavior = ErrorChannel()
            )
        }

    }

}
