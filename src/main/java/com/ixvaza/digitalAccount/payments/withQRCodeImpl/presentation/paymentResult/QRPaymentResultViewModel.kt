/*
 * Shows the outcome of a QR payment and turns the response status into one of three navigation
 * events: home, retry or payment details. The payment data and the response are fixed at creation
 * and held in LiveData. statusTrigger takes the status from the response and feeds both
 * homeNavigation and retryNavigation, while detailsTrigger reads the response on its own. The
 * screen observes the exposed ObservableValue wrappers and fires the triggers through
 * onContinueRequested or onShowPaymentDetailRequested; back handling is delegated to the
 * NavigationViewModel.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.paymentResult

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.combineTwoLatest
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentData
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.model.QRPaymentResponse

class QRPaymentResultViewModel private constructor(
    qrPaymentData: QRPaymentData,
    qrPaymentResponse: QRPaymentResponse,
    private val backBehavior: NavigationViewModel,
) : ViewModel(),
    BackNavigator by backBehavior {
    private val paymentData = MutableLiveData(qrPaymentData)
    private val paymentResponse = MutableLiveData(qrPaymentResponse)

    /**
     * Holds the response status, and both the home and retry streams listen to it, so which of
     * them emits after onContinueRequested depends only on that status.
     */
    private val statusTrigger =
        ActionMediator<QRPaymentResponse.STATUS>().apply {
            withSources(paymentResponse) { response ->
                value = response.status
            }
        }

    private val homeNavigation =
        MediatorLiveData<NavigationDirection>().apply {
            addSource(statusTrigger) { status ->
                emitHomeNavigation(this, status)
            }
        }

    /**
     * Emits the original payment data as a one-off event when the status is an error, so the same
     * payment can be started again; any other status leaves this stream untouched.
     */
    private val retryNavigation =
        MediatorLiveData<DataEvent<QRPaymentData>>().apply {
            combineTwoLatest(statusTrigger, paymentData) { status, data ->
                if (status.isError()) {
                    value = DataEvent(data)
                }
            }
        }

    /**
     * Only a completed response that has an idMovement yields an event. A completed response with
     * id 42 gives DataEvent(42), while a completed one with a null id, or a pending one, gives
     * nothing.
     */
    private val detailsTrigger =
        ActionMediator<DataEvent<Int>>().apply {
            withSources(paymentResponse) { response ->
                if (response.status.isCompleted() && response.idMovement != null) {
                    value = DataEvent(response.idMovement)
                }
            }
        }

    private val paymentDataState = ObservableValue(paymentData)
    private val paymentResponseState = ObservableValue(paymentResponse)
    private val detailsNavigationState = ObservableValue(detailsTrigger)
    private val retryNavigationState = ObservableValue(retryNavigation)
    private val homeNavigationState = ObservableValue(homeNavigation)

    val qrPaymentData: ObservableValue<QRPaymentData> get() = paymentDataState

    val qrPaymentResponse: ObservableValue<QRPaymentResponse> get() = paymentResponseState

    val toHomeNavigationDirection: ObservableValue<NavigationDirection> get() = homeNavigationState

    val toRetryPaymentNavigationDirection: ObservableValue<DataEvent<QRPaymentData>>
        get() = retryNavigationState

    val toShowPaymentDetailsNavigationDirection: ObservableValue<DataEvent<Int>>
        get() = detailsNavigationState

    fun onContinueRequested() {
        statusTrigger.call()
    }

    fun onShowPaymentDetailRequested() {
        detailsTrigger.call()
    }

    /**
     * Completed and pending statuses both lead home. An error status sets nothing here and is left
     * to retryNavigation.
     */
    private fun emitHomeNavigation(
        navigation: MediatorLiveData<NavigationDirection>,
        status: QRPaymentResponse.STATUS,
    ) {
        if (status.isCompleted() || status.isPending()) {
            navigation.value = NavigationDirection()
        }
    }

    companion object {
        fun create(
            qrPaymentData: QRPaymentData,
            qrPaymentResponse: QRPaymentResponse,
        ): QRPaymentResultViewModel =
            QRPaymentResultViewModel(
                qrPaymentData = qrPaymentData,
                qrPaymentResponse = qrPaymentResponse,
                backBehavior = NavigationViewModel(),
            )
    }
}
