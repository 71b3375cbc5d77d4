/*
 * Reverses an earlier card operation with tap on phone. Once login data and a card read are
 * available, it resolves a RefundProcessor for the reverse request. A transaction start or online
 * event then combines the latest card data, processor and reader data into an action, and
 * dispatchAction hands that action to the processor with a callback. The callback reports on the
 * UI thread: approval and navigation on success, an error on denial, or a reprocess request when
 * the transaction key expires.
 */
package com.ixvaza.taponphone.ui.viewModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.payment.card.CardData
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.tapOnPhoneSdk.nfc.NfcAdapter
import com.ixvaza.taponphone.service.TapOnPhoneTerminalService
import com.ixvaza.taponphone.ui.model.CardFlowDialog
import com.ixvaza.taponphone.ui.model.TapOnPhoneError
import com.ixvaza.taponphone.ui.model.TxApproved
import com.model.ixvaza.checkout.OperationRequest
import device.TerminalDevice
import app.di.Injector
import payment.PaymentFragmentType
import refund.CardOnlineCallback
import refund.RefundProcessor
import app.state.LoadingAggregator
import app.state.withEvent
import app.account3.SubsidiaryService
import threading.runUiThread
import app.payment.tlv.TlvResponse
import values.ValueFactory

/**
 * Only this class takes the AuthService; the online callback uses it to expire the session.
 */
class TapOnPhoneRevertPaymentViewModel(
    context: Context,
    loginDataService: LoginDataService,
    subsidiaryService: SubsidiaryService,
    terminalService: TapOnPhoneTerminalService,
    private val reverseRequest: OperationRequest.HistoryRequest,
    nfcAdapter: NfcAdapter,
    authService: AuthService,
    logContextFactory: LogContextFactory,
    loadingBehavior: LoadingAggregator
) : TapOnPhoneViewModel(context, loginDataService, subsidiaryService, terminalService, reverseRequest, nfcAdapter, logContextFactory, loadingBehavior) {

    // Both first attempts and retries go through the same online processing
    private val actionObserver: Observer<RevertAction> = Observer { dispatchAction(it) }

    /**
     * Holds the processor for the current login data, one of the three inputs both action streams
     * wait on.
     */
    private val refundProcessorLiveData = MediatorLiveData<RefundProcessor>()
    init {
        // Resolves a refund processor for the reverse request each time login data arrives
        val refundProcessorMediator = refundProcessorLiveData.withEvent(cardReadAction)
        // Each new loginData value replaces the processor, which the injector builds from the
        // reverse request and that login data.
        refundProcessorMediator.observe1(loginData) { loginData ->
            refundProcessorLiveData.value = Injector.resolve<RefundProcessor>(RefundProcessor::class.java) {
                ValueFactory.of(reverseRequest, loginData)
            }
        }
    }

    /**
     * Both subclasses carry the same values and take the same path in dispatchAction; the type
     * only records whether a transaction start or an online event produced the action.
     */
    private sealed class RevertAction(
        val refundProcessor: RefundProcessor,
        val cardData: CardData,
        val readerData: TerminalDevice
    ) {
        class Process(
            refundProcessor: RefundProcessor,
            cardData: CardData,
            readerData: TerminalDevice
        ) : RevertAction(refundProcessor, cardData, readerData)
        class Reprocess(
            refundProcessor: RefundProcessor,
            cardData: CardData,
            readerData: TerminalDevice
        ) : RevertAction(refundProcessor, cardData, readerData)
    }

    private var processLiveData = MediatorLiveData<RevertAction>().apply {
        // Consumes transactionStartAction before setting the value, then emits Process with the
        // latest card data, processor and reader data.
        withEvent(transactionStartAction).observe3(cardData, refundProcessorLiveData, readerData) { cardData, refund, readerData ->
            transactionStartAction.consume()
            value = RevertAction.Process(refund, cardData, readerData)
        }
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        observeForever(actionObserver)
    }
    private var reprocessLiveData = MediatorLiveData<RevertAction>().apply {
        withEvent(onlineAction).observe3(cardData, refundProcessorLiveData, readerData) { cardData, refund, readerData ->
            onlineAction.consume()
            value = RevertAction.Reprocess(refund, cardData, readerData)
        }
        observeForever(actionObserver)
    }

    /**
     * Four callbacks are handled here; show, onlineApprovedWith, finishAndGoBackWithResultOk,
     * continueAfterSuccessRefundWith and onQuickPaymentRejected throw IllegalStateException when
     * called.
     */
    private val processCardOnlineCallback = object : CardOnlineCallback {
        override fun show(dialog: PaymentFragmentType, args: Bundle) {
            throw IllegalStateException("Todo en otras apps: No aplica para examplepay")
        }

        override fun onTransactionKeyExpired() {
            runUiThread {
                // Requests a retry by firing reprocessAction on the UI thread instead of
                // reprocessing from inside the callback.
                reprocessAction.call()
            }
        }

        override fun onSessionExpired() {
            authService.expireSession()
        }

        override fun onlineApprovedWith(cardData: CardData, tlvFromServer: TlvResponse) {
            throw IllegalStateException("Todo en otras apps: No aplica para examplepay")
        }

        override fun finishAndGoBackWithResultOk(data: Intent, resultCode: Int) {
            throw IllegalStateException("Todo en otras apps: No aplica para examplepay")
        }

        override fun continueAfterSuccessRefundWith(intent: Intent, resultCode: Int) {
            throw IllegalStateException("Todo en otras apps: No aplica para examplepay")
        }

        override fun finishAfterSuccessRefundWith(intent: Intent, resultCode: Int) {
            runUiThread {
                // loginData must hold a value here, since the !! throws otherwise; approval data
                // and loading are set before txApprovedDirection fires.
                txApprovedData.value = TxApproved(reverseRequest, loginData.value!!, intent)
                loadingState.value = false
                txApprovedDirection.call()
            }
        }

        override fun onProcessingRequestError(message: String, tlvResponse: TlvResponse?) {
            runUiThread {
                // Clears loading, then reports the processor's message as TransactionDenied; the
                // TLV response is not used.
                loadingState.value = false
                setError(
                    TapOnPhoneError.TransactionDenied
                    , message
                )
            }
        }

        override fun onQuickPaymentRejected(message: String?, cardData: CardData?) {
            throw IllegalStateException("Todo en otras apps: No aplica para examplepay")
        }
    }

    override fun showCardFlowDialog(cardFlowDialog: CardFlowDialog) {
        // Card flow dialogs are not supported for reversals.
        throw IllegalStateException("Todo en otras apps: No aplica para reversas examplepay")
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches from both streams, which were observed forever.
        processLiveData.removeObserver(actionObserver)
        reprocessLiveData.removeObserver(actionObserver)
    }

    private fun dispatchAction(action: RevertAction) {
        when (action) {
            is RevertAction.Process, is RevertAction.Reprocess -> {
                // processCardOnline runs before the processor starts the reversal with
                // processCardOnlineCallback.
                processCardOnline(action.cardData, action.readerData)
                action.refundProcessor.process(action.cardData, action.readerData, processCardOnlineCallback)
            }
        }
    }

    companion object {
        /**
         * Creates the view model with a new LoadingAggregator, so each instance tracks loading
         * separately.
         */
        fun create(
            context: Context,
            loginDataService: LoginDataService,
            subsidiaryService: SubsidiaryService,
            terminalService: TapOnPhoneTerminalService,
            reverseRequest: OperationRequest.HistoryRequest,
            nfcAdapter: NfcAdapter,
            authService: AuthService,
            logContextFactory: LogContextFactory
        ): TapOnPhoneViewModel = TapOnPhoneRevertPaymentViewModel(context, loginDataService, subsidiaryService, terminalService, reverseRequest, nfcAdapter, authService, logContextFactory, LoadingAggregator())
    }
}
