/*
 * Drives the QR scanner screen. A read QR code is looked up through the payment service, and the
 * resulting payment data is routed to either an amount-input or a confirmation navigation event.
 * The loading and error streams from each lookup are plugged into the shared LoadingAggregator and
 * ErrorChannel. Success values are observed through an ObserverRegistry that is emptied in
 * onCleared. Flash and help are simple actions the view fires through its request methods, and
 * back navigation and loading state are delegated to helper objects.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.scanner

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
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
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentService
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentServiceError
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.util.QRCodeValue
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading

class QRCodeScannerViewModel private constructor(
    private val paymentService: QRCodePaymentService,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<QRCodePaymentServiceError>,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(),
    BackNavigator by backBehavior,
    LoadingState by loadingBehavior {
    private val subscriptions = ObserverRegistry()
    private val qrPaymentDataSource = MutableLiveData<QRPaymentData>()

    /**
     * Starts off. Each call flips the stored value, so three calls give true, false, true, and a
     * null value becomes true.
     */
    private val flashToggle =
        ActionMediator<Boolean>().apply {
            value = false
            withAction {
                value = value?.not() ?: true
            }
        }

    private val helpSignal =
        ActionMediator<NavigationDirection>().apply {
            withAction {
                value = NavigationDirection()
            }
        }

    /**
     * inputSource and confirmSource observe the same payment data but test opposite conditions on
     * isInputAvailable, so each loaded payment produces exactly one of the two events.
     */
    private val inputSource =
        MediatorLiveData<DataEvent<QRPaymentData>>().apply {
            addSource(qrPaymentDataSource) { data ->
                emitInputNavigation(this, data)
            }
        }

    private val confirmSource =
        MediatorLiveData<DataEvent<QRPaymentData>>().apply {
            addSource(qrPaymentDataSource) { data ->
                emitConfirmNavigation(this, data)
            }
        }

    private val helpNavigation = ObservableValue(helpSignal)
    private val toInputAmountNavigation = ObservableValue(inputSource)
    private val toConfirmPaymentNavigation = ObservableValue(confirmSource)
    private val flashState = ObservableValue(flashToggle)

    /**
     * Each call adds new sources for this lookup's result streams to the loading aggregator, the
     * error channel and the subscription registry. Success values go out through postValue, so
     * they reach the navigation streams on the main thread.
     */
    private fun loadPaymentForQr(qrCode: String) {
        val qrPaymentData = paymentService.getQRPaymentData(qrCode)
        loadingBehavior.addSource(qrPaymentData.isLoading())
        subscriptions.observe(qrPaymentData.getSuccessValues()) { data ->
            qrPaymentDataSource.postValue(data)
        }
        errorBehavior.errors.addSource(qrPaymentData.getErrors()) { error ->
            showError(error)
        }
    }

    private fun showError(error: QRCodePaymentServiceError) {
        errorBehavior.errors.postFailure(error, error.title, error.message)
    }

    private fun emitConfirmNavigation(
        navigation: MediatorLiveData<DataEvent<QRPaymentData>>,
        data: QRPaymentData,
    ) {
        if (!data.payment.isInputAvailable()) navigation.value = DataEvent(data)
    }

    private fun emitInputNavigation(
        navigation: MediatorLiveData<DataEvent<QRPaymentData>>,
        data: QRPaymentData,
    ) {
        if (data.payment.isInputAvailable()) navigation.value = DataEvent(data)
    }

    /**
     * Unsubscribes every observer added through subscriptions in loadPaymentForQr when the
     * ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.unsubscribeAll()
    }

    val error: ObservableValue<ViewModelError<QRCodePaymentServiceError>>
        get() = errorBehavior.errorsView

    val flashEnabled: ObservableValue<Boolean> get() = flashState

    val toConfirmPaymentNavigationDirection: ObservableValue<DataEvent<QRPaymentData>>
        get() = toConfirmPaymentNavigation

    val toHelpNavigationDirection: ObservableValue<NavigationDirection> get() = helpNavigation

    val toInputAmountNavigationDirection: ObservableValue<DataEvent<QRPaymentData>>
        get() = toInputAmountNavigation

    /**
     * Dismissing an unresolved error drops it from the channel, then leaves the screen through the
     * back navigator.
     */
    fun onErrorNotResolved(error: ViewModelError<QRCodePaymentServiceError>) {
        errorBehavior.ignoreError(error)
        backBehavior.requestBack()
    }

    /**
     * A resolved error is handed to the channel with no back navigation.
     */
    fun onErrorResolved(error: ViewModelError<QRCodePaymentServiceError>) {
        errorBehavior.handleError(error)
    }

    fun onFlashToggleRequested() {
        flashToggle.call()
    }

    fun onHelpRequested() {
        helpSignal.call()
    }

    /**
     * Only the first decoded value is used. An empty list starts no lookup and leaves all state
     * unchanged.
     */
    fun onQrCodeRead(values: List<QRCodeValue>) {
        values.firstOrNull()?.let {
            loadPaymentForQr(it.value)
        }
    }

    companion object {
        fun create(paymentService: QRCodePaymentService): QRCodeScannerViewModel =
            QRCodeScannerViewModel(
                paymentService = paymentService,
                backBehavior = NavigationViewModel(),
                errorBehavior = ErrorChannel(),
                loadingBehavior = LoadingAggregator(),
            )
    }
}
