/*
 * Requests a payment link for the sale cart's base total and exposes it to the screen as
 * observables, along with the formatted total, share data, loading state, errors and navigation.
 * At construction the view model registers its own loading flag with the aggregator and then calls
 * paymentRequest. Once login data is present, paymentRequest builds a
 * RequestPaymentUrlServiceOperation, and the registry's observer hands its fields to
 * observePaymentUrl. That method asks the service and splits the reply into loading, error and
 * success streams. A terms error can lead back to onReturnedFromTermsAndCondition, which either
 * repeats the request or completes.
 */
package app.payment2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.PaymentButtonService
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.ViewModelEvent
import app.state.setFailure
import app.state.withEvent
import com.telvavel.ixvaza.model.PaymentButtonServiceError
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.PaymentButton2
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading
import model.MaterialMoneyHelper

class PaymentButtonViewModel private constructor(
  private val saleCart: MaterialSaleCart,
  private val facturator: Facturator,
  private val paymentButtonService: PaymentButtonService,
  private val loginDataService: LoginDataService,
  private val analyticsLogger: AnalyticsLogger,
  private val loadingCopyingStates: LoadingAggregator,
  private val errorBehavior: ErrorChannel<PaymentResult>,
) : ViewModel(), LoadingState {

  /**
   * Holds the observer on paymentRequest; onCleared calls unsubscribeAll on it when the view model
   * is destroyed.
   */
  private val registry = ObserverRegistry()

  /**
   * The amount is the raw value of the cart's base total, computed from the same facturator and
   * cart that are also packed into the operation, so the service receives both the number and its
   * inputs.
   */
  private val paymentRequest: ActionMediator<RequestPaymentUrlServiceOperation> =
    ActionMediator<RequestPaymentUrlServiceOperation>().apply {
      withSources(loginDataService.loginData.unwrapPresent()) { loginData ->
        this.value = RequestPaymentUrlServiceOperation(
          MaterialMoneyHelper.getRawAmount(facturator.calculateCartBase(saleCart)),
          saleCart, loginData, facturator
        )
      }
    }.also { paymentRequest ->
      registry.observe(paymentRequest) { it ->
        observePaymentUrl(
          it.amount,
          it.saleCart,
          it.loginData,
          it.facturator
        )
      }
    }
  /**
   * Starts at false so that the aggregator reports not loading until the first request reports its
   * own state.
   */
  private val paymentLoading: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false }

  private val paymentUrl = MediatorLiveData<PaymentButton2>()

  /**
   * Computed once at construction, so totalAmountText does not follow later changes to the cart.
   */
  private val total = facturator.calculateCartBase(saleCart)
  private val totalAmountText: MutableLiveData<String> = MutableLiveData(MaterialMoneyHelper.asString(total))

  private val shareLinkRequester = ViewModelEvent()
  private val termsAccepted = MediatorLiveData<Boolean>().apply { value = false }
  private val shareLinkAction =
    ActionMediator<PaymentButtonData>().apply {
      this.withEvent(shareLinkRequester).observe4(
        loading,
        paymentUrl,
        loginDataService.loginData.unwrapPresent(),
        totalAmountText
      ) { isLoading, paymentButton, loginData, totalAmount ->
        if (isLoading || paymentButton == null) return@observe4
        // Reached only when not loading and a button exists; otherwise the lambda returns early
        // and nothing is posted.
        this.postValue(
          PaymentButtonData(
            paymentButton.url,
            loginData.subsidiary.identificationName,
            totalAmount,
            paymentButton.shareableMessage
          )
        )
      }
    }

  private val completeNavigationAction =
    ActionMediator<NavigationDirection>().apply {
      // The callback sets a direction only when loading is false.
      withSources(loading) {
        if (!it) this.value = NavigationDirection()
      }
    }
  private val backNavigationAction =
    ActionMediator<NavigationDirection>().apply {
      // Same rule as completeNavigationAction: the callback sets a direction only when loading is
      // false.
      withSources(loading) {
        if (!it) this.value = NavigationDirection()
      }
    }

  val requestedPaymentUrl: ObservableValue<PaymentButton2> = ObservableValue(paymentUrl)
  val totalAmount: ObservableValue<String> = ObservableValue(totalAmountText)
  val shareLink: ObservableValue<PaymentButtonData> = ObservableValue(shareLinkAction)
  val backNavigation: ObservableValue<NavigationDirection> = ObservableValue(backNavigationAction)
  val completeNavigation: ObservableValue<NavigationDirection> = ObservableValue(completeNavigationAction)

  init {
    // Registered before the first call so the aggregated loading state covers the initial request.
    loadingCopyingStates.addSource(paymentLoading)
    paymentRequest.call()
  }

  private fun observePaymentUrl(
    amount: Double,
    saleCart: MaterialSaleCart,
    loginData: MaterialLoginData,
    facturator: Facturator
  ) {
    // Each call adds three new sources from the returned stream: loading to paymentLoading,
    // failures to the error channel and successful buttons to paymentUrl.
    paymentButtonService.requestPaymentButton(
      amount, saleCart, loginData, facturator
    ).also { requestedPaymentButton ->
      paymentLoading.addSource(requestedPaymentButton.mapLoading()) { postLoading(it) }
      errorBehavior.errors.addSource(
        requestedPaymentButton.extractErrors()) { handleError(it) }
      paymentUrl.addSource(requestedPaymentButton.extractSuccessValues()) { postPaymentUrl(it) }
    }
  }

  private fun postLoading(value: Boolean) = paymentLoading.postValue(value)

  private fun handleError(e: PaymentButtonServiceError) {
    when (e) {
      is PaymentButtonServiceError.TermsAndConditionsRequired -> {
        // The terms ID and message go into PaymentResult.Terms, and the message is also passed as
        // the failure text.
        errorBehavior.errors.setFailure(
          PaymentResult.Terms
            (e.termsID, e.message),
          e.message
        )
      }
      is PaymentButtonServiceError.Other -> {
        // Only the message of the wrapped error is kept, both in PaymentResult.Message and as the
        // failure text.
        errorBehavior.errors.setFailure(
          PaymentResult.Message
            (e.error.message),
          e.error.message
        )
      }
    }
  }

  private fun postPaymentUrl(paymentButton: PaymentButton2) {
    paymentUrl.postValue(paymentButton)
  }

  override fun onCleared() {
    super.onCleared()
    registry.unsubscribeAll()
  }

  /// INPUTS

  fun refreshShareLink() = shareLinkRequester.fire()

  fun onBackRequestedByUser() {
    backNavigationAction.call()
  }

  /**
   * The error is marked as ignored in the channel before the user is sent back.
   */
  fun onErrorNotResolved(error: ViewModelError<PaymentResult>) {
    errorBehavior.ignoreError(error)
    backNavigationAction.call()
  }

  fun onFinishClicked() {
    completeNavigationAction.call()
  }

  fun onReturnedFromTermsAndCondition(termsAccepted: Boolean) {
    // On acceptance, paymentRequest is called again and issues a fresh service request; on
    // refusal, the flow completes rather than going back.
    if(termsAccepted) paymentRequest.call() else
      completeNavigationAction.call()
  }

  fun onViewIsOnForeground() {
    analyticsLogger.logEvent(
      ScreenViewEvent("PaymentMethod-Link", "PaymentButtonViewModel")
    )
  }

  /// OUTPUTS

  val error: ObservableValue<ViewModelError<PaymentResult>>
    get() = errorBehavior.errorsView
  override val loading: ObservableValue<Boolean>
    get() = loadingCopyingStates.loading

  companion object ViewModelFactory {
    fun create(
      materialSaleCart: MaterialSaleCart,
      facturator: Facturator,
      paymentButtonService: PaymentButtonService,
      loginDataService: LoginDataService,
      analyticsLogger: AnalyticsLogger
    ): PaymentButtonViewModel {
      // Supplies a new LoadingAggregator and ErrorChannel, so every view model created here has
      // its own loading and error state.
      return PaymentButtonViewModel(
        materialSaleCart, facturator,
        paymentButtonService, loginDataService,
        analyticsLogger,
        LoadingAggregator(), ErrorChannel()
      )
    }
  }

}
