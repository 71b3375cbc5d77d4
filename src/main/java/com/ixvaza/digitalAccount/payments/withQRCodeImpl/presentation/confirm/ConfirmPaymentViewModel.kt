/*
 * Drives the QR payment confirmation screen by exposing the balance, the payment data and whether
 * the balance covers the amount, and by turning a confirm request into a payment call. A confirm
 * passes through confirmAction only when funds suffice. It then goes through authentication, which
 * is biometric when the configuration asks for it and immediate otherwise, and then reaches
 * confirmedAction, which calls the payment service. Success responses build the result direction,
 * errors go to the error channel, and loading from biometrics and each payment call is merged into
 * one loading state.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm

import app.account3.AccountService
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentService
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentServiceError
import com.ixvaza.security.level.service.BiometricsResolver
import com.model.ixvaza.model.MaterialMoney
import app.config.Biometric2FactorConfiguration
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.resources3.mapPresent
import app.resources3.unwrapPresent
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ActionMediator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.combineTwoLatest
import app.state.postFailure

class ConfirmPaymentViewModel private constructor(
    private val _qrPaymentData: QRPaymentData,
    accountService: AccountService,
    private val qrCodePaymentService: QRCodePaymentService,
    private val biometricsResolver: BiometricsResolver,
    private val biometric2FA: Biometric2FactorConfiguration,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<QRCodePaymentServiceError>,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), BackNavigator by backBehavior, LoadingState by loadingBehavior {

    companion object {

        /**
         * Builds the view model with fresh navigation, error and loading helpers, so each instance
         * owns its own back, error and loading state.
         */
        fun create(
            qrPaymentData: QRPaymentData,
            accountService: AccountService,
            qrCodePaymentService: QRCodePaymentService,
            biometricsResolver: BiometricsResolver,
            biometric2FA: Biometric2FactorConfiguration
        ): ConfirmPaymentViewModel {

            return ConfirmPaymentViewModel(
                qrPaymentData,
                accountService,
                qrCodePaymentService,
                biometricsResolver,
                biometric2FA,
                NavigationViewModel(),
                ErrorChannel(),
                LoadingAggregator()
            )
        }
    }

    /**
     * Collects observers added in init and confirmPayment so they can all be removed in onCleared.
     */
    private val subscriptions = ObserverRegistry()


    private val paymentDataLiveData = MutableLiveData(_qrPaymentData)

    private val currentBalanceLiveData: LiveData<MaterialMoney> =
        accountService.digitalAccount.mapPresent { it.balance.amount }.unwrapPresent()

    private val hasFundsLiveData = MediatorLiveData<Boolean>()


    private val paymentResponseLiveData = MutableLiveData<QRPaymentResponse>()

    private val confirmAction = ActionMediator<NavigationDirection>()

    /**
     * Holds the latest authentication result and is reset to false after each confirmed direction.
     */
    internal val authenticated = MediatorLiveData<Boolean>()

    private val confirmedAction = MediatorLiveData<NavigationDirection>()


    private val resultNavigationLiveData = MediatorLiveData<ToQRPaymentResultNavigationDirection>()


    private val cancelAction = ActionMediator<NavigationDirection>()

    val currentBalance: ObservableValue<MaterialMoney> =
        ObservableValue(currentBalanceLiveData)

    val hasFunds: ObservableValue<Boolean> =
        ObservableValue(hasFundsLiveData)


    val qrPaymentData: ObservableValue<QRPaymentData> =
        ObservableValue(paymentDataLiveData)

    val toResultNavigationDirection: ObservableValue<ToQRPaymentResultNavigationDirection> =
        ObservableValue(resultNavigationLiveData)

    val toFinishNavigationDirection: ObservableValue<NavigationDirection> =
        ObservableValue(cancelAction)
    val biometricsNavigation: ObservableValue<Intent> = biometricsResolver.authenticationIntent


    init {
        // Funds suffice unless the amount compares as greater than the balance
        hasFundsLiveData.combineTwoLatest(currentBalanceLiveData, paymentDataLiveData) { balance, data ->
            hasFundsLiveData.value = data.payment.amount.compareTo(balance) != 1
        }

        // Sets a direction only when hasFunds is true; a false value sets nothing, so the confirm
        // chain does not start.
        confirmAction.withSources(hasFundsLiveData) { hasFunds ->
            if (hasFunds) confirmAction.value = NavigationDirection()
        }

        subscriptions.observe(confirmAction) {

            // With payment 2FA enabled, the result arrives later through
            // biometricsResolver.authenticated; otherwise authentication counts as passed at once.
            if(biometric2FA.payment) {
                biometricsResolver.auth()
            }else{
                authenticated.postValue(true)
            }
        }
        authenticated.addSource(biometricsResolver.authenticated) { authenticated ->
            this.authenticated.value = authenticated
        }

        // Forwards the direction only while authenticated is true, then posts false so a later
        // confirm needs a fresh authentication instead of reusing this one.
        confirmedAction.combineTwoLatest(authenticated,confirmAction){
            authenticated,direction->
            if(authenticated){
                confirmedAction.value = direction
                this.authenticated.postValue(false)
            }

        }

        // Biometric loading and each payment call's loading feed the same loading state exposed
        // through LoadingState.
        loadingBehavior.addSource(biometricsResolver.isLoading())

        subscriptions.observe(confirmedAction) {
            // Uses the constructor's payment data, and each emission starts a new service call.
            confirmPayment(_qrPaymentData)
        }

        // Rebuilds the result direction from the payment data and the latest posted response.
        resultNavigationLiveData.combineTwoLatest(
            paymentDataLiveData,
            paymentResponseLiveData
        ) { data,paymentResponse ->
            resultNavigationLiveData.value = ToQRPaymentResultNavigationDirection(data,paymentResponse)
        }


        cancelAction.withAction {
            cancelAction.value = NavigationDirection()
        }

    }

    val error: ObservableValue<ViewModelError<QRCodePaymentServiceError>>
        get() = errorBehavior.errorsView


    fun onErrorNotResolved(error: ViewModelError<QRCodePaymentServiceError>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<QRCodePaymentServiceError>) {
        errorBehavior.handleError(error)
    }

    fun onCancelRequested() {
        cancelAction.call()
    }

    fun onConfirmPayment() {
        confirmAction.call()
    }

    /**
     * Lets the screen report an authentication result directly; posting true confirms once
     * confirmAction holds a direction.
     */
    fun authenticated(authenticated: Boolean) {
        this.authenticated.postValue(authenticated)
    }

    /**
     * Splits one service operation into success, error and loading streams, each wired into the
     * matching view-model state.
     */
    private fun confirmPayment(qrPaymentData: QRPaymentData) {
        val paymentOperation =
            qrCodePaymentService.confirmQRPayment(qrPaymentData)

        subscriptions.observe(paymentOperation.extractSuccessValues()) {
            paymentResponseLiveData.postValue(it)
        }

        errorBehavior.errors.addSource(paymentOperation.extractErrors()) {
            showError(it)
        }

        loadingBehavior.addSource(paymentOperation.mapLoading())
    }

    private fun showError(error: QRCodePaymentServiceError) {

        val errors = errorBehavior.errors

        // Uses the error's own title and message for the failure posted to the error channel.
        errors.postFailure(error, error.title, error.message)
    }


    /**
     * Releases every observer in subscriptions and tears down the biometrics resolver when the
     * view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.unsubscribeAll()
        biometricsResolver.destroy()
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

}
