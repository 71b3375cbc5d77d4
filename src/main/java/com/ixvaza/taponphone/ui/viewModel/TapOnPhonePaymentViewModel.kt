/*
 * Drives a tap-on-phone card payment through a payment processor by turning events into
 * PaymentAction values. Five MediatorLiveData fields each join a trigger event with the card,
 * processor, reader and card-flow-dialog sources. All of them feed one observer that dispatches to
 * handleAction, which calls the processor. The processor answers through processCardOnlineCallback
 * and completeOperationCallback, which switch to the main thread to fire the next event, show a
 * card-flow dialog, or set loading and error state. A typical sale runs transactionStartAction,
 * Process, onlineApprovedWith, completeOperationAction, CompleteOperation, then
 * continueAfterSuccessWith, which publishes the approval and logs analytics.
 */
package com.ixvaza.taponphone.ui.viewModel

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import app.payment.card.CardData

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.SuccessfulSaleEvent
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.model.Currency
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.tapOnPhoneSdk.nfc.NfcAdapter
import com.ixvaza.taponphone.service.TapOnPhoneTerminalService
import com.ixvaza.taponphone.ui.model.CardFlowDialog
import com.ixvaza.taponphone.ui.model.TapOnPhoneError
import com.ixvaza.taponphone.ui.model.TxApproved
import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import fees.Installment2 as Installment
import payment.OperationCallback
import payment.PaymentProcessor
import payment.TransactionCallback
import app.payment.method.PaymentMethod2 as PaymentMethod
import app.payment.tlv.TlvResponse
import app.state.LoadingAggregator
import app.state.ViewModelEvent
import app.state.withEvent
import app.di.Injector
import values.ValueFactory
import device.TerminalDevice
import payment.PaymentFragmentType
import app.account3.SubsidiaryService
import threading.runOnMainThread
import utils.toAnalyticsItemList

/**
 * Payment variant of TapOnPhoneViewModel: it passes the shared dependencies to the base class and
 * keeps paymentRequest and analytics for itself. It uses authService only to expire the session
 * from both callbacks.
 */
class TapOnPhonePaymentViewModel(
    context: Context,
    loginDataService: LoginDataService,
    subsidiaryService: SubsidiaryService,
    terminalService: TapOnPhoneTerminalService,
    private val paymentRequest: OperationRequest.PaymentRequest,
    nfcAdapter: NfcAdapter,
    private val analytics: AnalyticsLogger,
    authService: AuthService,
    logContextFactory: LogContextFactory,
    loadingBehavior: LoadingAggregator,
) : TapOnPhoneViewModel(
    context,
    loginDataService,
    subsidiaryService,
    terminalService,
    paymentRequest,
    nfcAdapter,
    logContextFactory,
    loadingBehavior
) {

    /**
     * Declared before the action LiveData fields because property initializers run in declaration
     * order, so each observeForever call below receives an observer that is already built.
     */
    private val actionObserver = Observer<PaymentAction> {
        handleAction(it)
    }

    /**
     * Holds the processor built for the latest login data; all five action LiveData fields read
     * it, so no action is emitted before a processor exists.
     */
    private val paymentProcessorData: MediatorLiveData<PaymentProcessor> = MediatorLiveData()
    /**
     * Fired only by showCardFlowDialog, after it stores the new dialog.
     */
    private val continueAfterFlowEvent = ViewModelEvent()
    /**
     * Fired only from onlineApprovedWith, so the operation is completed only after an online
     * approval.
     */
    private val completeOperationAction = ViewModelEvent()
    /**
     * Dialog that the next Reprocess or ContinueAfterFlow will use. It is written by
     * showCardFlowDialog and reset to PaymentFragmentType.None whenever a new processor arrives,
     * and it is separate from the inherited cardFlowDialogData that the show callback writes.
     */
    private val cardFlowDialogLiveData: MediatorLiveData<CardFlowDialog> = MediatorLiveData()
    /**
     * Runs after the fields above are set and before the action LiveData below, so
     * paymentProcessorData and cardFlowDialogLiveData already exist when the action pipelines add
     * them as sources.
     */
    init {
        // Builds a payment processor for the current login data
        paymentProcessorData.withEvent(cardReadAction)
            .observe1(loginData) { data ->
                paymentProcessorData.value = Injector.resolve<PaymentProcessor>(PaymentProcessor::class.java) {
                    ValueFactory.of(
                        paymentRequest,
                        data
                    )
                }
            }

        // A new payment processor resets the card flow dialog
        cardFlowDialogLiveData.addSource(paymentProcessorData) {
            // Because of this reset, a Reprocess issued right after a processor change takes the
            // full processCard path rather than resuming a card flow.
            cardFlowDialogLiveData.value = CardFlowDialog(PaymentFragmentType.None)
        }
    }

    /**
     * Single dispatcher for every action LiveData. It passes processCardOnlineCallback to every
     * processor call except CompleteOperation, which uses completeOperationCallback.
     */
    private fun handleAction(action: PaymentAction) {
        when (action) {
            is PaymentAction.Process -> {
                // processCardOnline from the base class runs first, with the same card and reader
                // data, before the processor is asked to process the card.
                processCardOnline(action.cardData, action.readerData)
                action.paymentProcessor.processCard(
                    action.cardData,
                    action.readerData,
                    processCardOnlineCallback
                )
            }

            is PaymentAction.CompleteOperation -> {
                // Passes true and a null third argument; the result arrives in
                // completeOperationCallback.
                action.paymentProcessor.completeOperation(
                    true,
                    action.cardData,
                    null,
                    completeOperationCallback
                )
            }

            is PaymentAction.Reprocess -> {
                // Example: a dialog of type None means no card flow is pending, so the card is
                // processed from the start. Any other type, such as one set by showCardFlowDialog,
                // resumes the flow with that type and its args, and that branch does not call
                // processCardOnline.
                if (action.cardFlowDialog.cardFlowShowableDialogs == PaymentFragmentType.None) {
                    processCardOnline(action.cardData, action.readerData)
                    action.paymentProcessor.processCard(
                        action.cardData,
                        action.readerData,
                        processCardOnlineCallback
                    )
                } else {
                    action.paymentProcessor.processCardPaymentCardFlow(
                        action.readerData,
                        processCardOnlineCallback,
                        action.cardFlowDialog.cardFlowShowableDialogs,
                        action.cardFlowDialog.args
                    )
                }
            }

            is PaymentAction.ContinueAfterFlow -> {
                // Unlike the resume branch of Reprocess, this path calls processCardOnline before
                // resuming the card flow.
                processCardOnline(action.cardData, action.readerData)
                action.paymentProcessor.processCardPaymentCardFlow(
                    action.readerData,
                    processCardOnlineCallback,
                    action.cardFlowDialog.cardFlowShowableDialogs,
                    action.cardFlowDialog.args
                )
            }

            is PaymentAction.ConfirmPossibleDuplicate -> {
                // The action carries card data, but it is not passed here; the answer comes back
                // through processCardOnlineCallback, whose duplicate-error path clears the loading
                // flag.
                action.paymentProcessor.confirmPossibleDuplicateTransaction(
                    processCardOnlineCallback
                )
            }
        }
    }

    // Each action is emitted once its trigger fires and all of its sources hold a value
    private val processCardLiveData: MediatorLiveData<PaymentAction> = MediatorLiveData<PaymentAction>().apply {
        // Consuming the trigger before emitting means a later change to cardData, the processor or
        // readerData does not emit Process again until transactionStartAction fires anew.
        withEvent(transactionStartAction).observe3(cardData, paymentProcessorData, readerData) { cardData, paymentProcessor, readerData ->
            transactionStartAction.consume()
            value = PaymentAction.Process(paymentProcessor, cardData, readerData)
        }
        // observeForever has no lifecycle owner, so onCleared must remove actionObserver from this
        // LiveData and the four others.
        observeForever(actionObserver)
    }

    private val completeOperationLiveData: MediatorLiveData<PaymentAction> = MediatorLiveData<PaymentAction>().apply {
        withEvent(completeOperationAction).observe2(cardData, paymentProcessorData) { cardData, paymentProcessor ->
            completeOperationAction.consume()
            value = PaymentAction.CompleteOperation(paymentProcessor, cardData)
        }
        observeForever(actionObserver)
    }

    private val reprocessLiveData: MediatorLiveData<PaymentAction> = MediatorLiveData<PaymentAction>().apply {
        // Reprocess also needs cardFlowDialogLiveData to hold a value; the reset in init supplies
        // one as soon as a processor exists.
        withEvent(onlineAction).observe4(cardData, paymentProcessorData, cardFlowDialogLiveData, readerData) { cardData, paymentProcessor, cardFlowDialog, readerData ->
            onlineAction.consume()
            value = PaymentAction.Reprocess(paymentProcessor, cardData, cardFlowDialog, readerData)
        }
        observeForever(actionObserver)
    }

    private val continueAfterFlowLiveData: MediatorLiveData<PaymentAction> = MediatorLiveData<PaymentAction>().apply {
        withEvent(continueAfterFlowEvent).observe4(cardData, cardFlowDialogLiveData, paymentProcessorData, readerData) { cardData, cardFlowDialog, paymentProcessor, readerData ->
            continueAfterFlowEvent.consume()
            value = PaymentAction.ContinueAfterFlow(paymentProcessor, cardData, cardFlowDialog, readerData)
        }
        observeForever(actionObserver)
    }

    private val duplicateLiveData: MediatorLiveData<PaymentAction> = MediatorLiveData<PaymentAction>().apply {
        withEvent(duplicateAction).observe2(cardData, paymentProcessorData) { cardData, paymentProcessor ->
            duplicateAction.consume()
            // Loading is switched on before the action is dispatched;
            // onPossibleDuplicateTransactionError, onProcessingRequestError and
            // continueAfterSuccessWith switch it off.
            loadingState.value = true
            value = PaymentAction.ConfirmPossibleDuplicate(paymentProcessor, cardData)
        }
        observeForever(actionObserver)
    }

    private val processCardOnlineCallback = object : TransactionCallback {
        override fun onPeiTokenRequired() {
            throw java.lang.IllegalStateException("Todo en otras apps: No aplica para storeapp")
        }


        override fun onQuickPaymentRejected(s: String?, cardData: CardData?) {
            throw java.lang.IllegalStateException("Todo en otras apps: No aplica para storeapp")
        }

        override fun onLocalizationError(s: String?, s1: String?) {}

        override fun onTransactionKeyExpired() {
            // Switches to the main thread and asks the base class to reprocess through
            // reprocessAction.
            runOnMainThread {
                reprocessAction.call()
            }
        }

        override fun onSessionExpired() {
            authService.expireSession()
        }

        override fun continueAfterSuccessPaymentWith(
            intent: Intent,
            resultData: Int
        ) {
            throw java.lang.IllegalStateException("Todo en otras apps: No aplica para storeapp")
        }

        override fun onLimitAmountReached(s: String?, s1: String?) {}

        override fun onMustOverrideTransactionWithNewAmount(
            actualMoney: MaterialMoney?,
            cardData: CardData?
        ) {
            throw java.lang.IllegalStateException("Todo en otras apps: No aplica para storeapp")
        }

        override fun finishAndGoBackWithResultOk(data: Intent, resultData: Int) {
            throw java.lang.IllegalStateException("Todo en otras apps: No aplica para storeapp")
        }

        override fun onPossibleDuplicateTransactionError(message: String) {
            runOnMainThread {
                loadingState.value = false
                setError(TapOnPhoneError.PossibleDuplicate(false), message)
            }
        }

        override fun onlineApprovedWith(cardData: CardData, tlvFromServer: TlvResponse) {
            // pendingOnlineRequest learns of the approval on the calling thread, before the switch
            // to the main thread. Firing completeOperationAction then makes
            // completeOperationLiveData emit CompleteOperation with the current card and
            // processor.
            pendingOnlineRequest?.onTransactionApproved()
            runOnMainThread {
                completeOperationAction.fire()
            }
        }

        override fun onProcessingRequestError(message: String, response: TlvResponse?) {
            val status = response?.status
            // Example: a response with status UnableToGoOnline reports onUnableToGoOnline, while a
            // null response or any other status reports onTransactionDenied. The user sees
            // TransactionDenied in both cases.
            if (status == TlvResponse.TransactionStatus.UnableToGoOnline) {
                pendingOnlineRequest?.onUnableToGoOnline()
            } else {
                pendingOnlineRequest?.onTransactionDenied()
            }

            runOnMainThread {
                loadingState.value = false
                setError(TapOnPhoneError.TransactionDenied, message)
            }
        }

        override fun show(dialog: PaymentFragmentType, args: Bundle) {
            runOnMainThread {
                // Writes the inherited cardFlowDialogData, not cardFlowDialogLiveData, so by
                // itself it does not trigger ContinueAfterFlow.
                cardFlowDialogData.value = CardFlowDialog(dialog, args)
            }
        }
    }

    private val completeOperationCallback = object: OperationCallback {
        override fun continueAfterSuccessWith(successData: Intent?, resultData: Int) {
            runOnMainThread {
                // loginData and successData must both be non-null here, or the double-bang throws
                // NullPointerException. txApprovedData is set before txApprovedDirection fires, so
                // the approved data is already in place.
                txApprovedData.value =
                    TxApproved(paymentRequest, loginData.value!!, successData!!)
                loadingState.value = false
                txApprovedDirection.call()
                logSuccessfulSale(successData)
            }
        }

        override fun onSessionExpired() {
            authService.expireSession()
        }

        override fun onRequestError(message: String?) {
            runOnMainThread {
                loadingState.value = false
                setError(TapOnPhoneError.TransactionDenied, message)
            }
        }



    }
    private fun logSuccessfulSale(successData: Intent) {
        // -1 marks a missing operation id. Example: an intent without KEY_OPERATION_ID yields -1,
        // and no event is logged.
        val operationId = successData.getIntExtra(IxvazaConstants.KEY_OPERATION_ID, -1)
        val cardData =
            successData.getSerializableExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY) as CardData?
        val method =
            successData.getSerializableExtra(IxvazaConstants.MATERIAL_PAYMENT_METHOD_KEY) as PaymentMethod?
        val total =
            successData.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney?
        val saleCart =
            successData.getSerializableExtra(IxvazaConstants.MATERIAL_SALE_CART_KEY) as MaterialSaleCart?
        val installment =
            successData.getSerializableExtra(IxvazaConstants.MATERIAL_PAYMENT_OPTION_KEY) as Installment?
        if (cardData != null && operationId != -1 && method != null && total != null && saleCart != null) {
            // Logged only when card data, a real operation id, method, total and sale cart are all
            // present. Installment may be missing; then the installment count and interest flag
            // are passed as null.
            analytics.logEvent(
                SuccessfulSaleEvent.Builder()
                    .withTotalAmount(total.amountOrZero)
                    .withCurrency(Currency.getAlphabeticCode(total.currency.code))
                    .withItems(saleCart.toAnalyticsItemList())
                    .withTransactionId(operationId.toString())
                    .withPaymentMethod(method.name)
                    .withReadMethod(cardData.cardDataType)
                    .withInstallments(installment?.installments)
                    .withInterestInstallments(installment?.hasInterest(total))
                    .withUserEmail(loginData.value?.user?.email ?: "")
                    .build()
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the five observeForever registrations made in the action LiveData initializers;
        // without this, each LiveData would keep the observer, and through it this view model,
        // reachable after it is cleared.
        processCardLiveData.removeObserver(actionObserver)
        reprocessLiveData.removeObserver(actionObserver)
        continueAfterFlowLiveData.removeObserver(actionObserver)
        completeOperationLiveData.removeObserver(actionObserver)
        duplicateLiveData.removeObserver(actionObserver)
    }

    override fun showCardFlowDialog(cardFlowDialog: CardFlowDialog) {
        runOnMainThread {
            // The dialog is stored before the event fires, so continueAfterFlowLiveData builds
            // ContinueAfterFlow from this dialog rather than the previous one.
            cardFlowDialogLiveData.value = cardFlowDialog
            continueAfterFlowEvent.fire()
        }
    }

    /**
     * Every action carries the processor and card data. Process, Reprocess and ContinueAfterFlow
     * add the reader, and the last two add the dialog that chooses between a full process and a
     * resumed card flow.
     */
    private sealed class PaymentAction(val paymentProcessor: PaymentProcessor, val cardData: CardData) {
        class Process(paymentProcessor: PaymentProcessor, cardData: CardData, val readerData: TerminalDevice) : PaymentAction(paymentProcessor, cardData)
        class CompleteOperation(paymentProcessor: PaymentProcessor, cardData: CardData) : PaymentAction(paymentProcessor, cardData)
        class Reprocess(paymentProcessor: PaymentProcessor, cardData: CardData, val cardFlowDialog: CardFlowDialog, val readerData: TerminalDevice) : PaymentAction(paymentProcessor, cardData)
        class ContinueAfterFlow(paymentProcessor: PaymentProcessor, cardData: CardData, val cardFlowDialog: CardFlowDialog, val readerData: TerminalDevice) : PaymentAction(paymentProcessor, cardData)
        class ConfirmPossibleDuplicate(paymentProcessor: PaymentProcessor, cardData: CardData) : PaymentAction(paymentProcessor, cardData)
    }

    companion object {
          /**
           * Builds the view model with a new LoadingAggregator and returns it as the base
           * TapOnPhoneViewModel type.
           */
          fun create(
              context: Context,
              loginDataService: LoginDataService,
              subsidiaryService: SubsidiaryService,
              terminalService: TapOnPhoneTerminalService,
              paymentRequest: OperationRequest.PaymentRequest,
              nfcAdapter: NfcAdapter,
              analytics: AnalyticsLogger,
              authService: AuthService,
              logContextFactory: LogContextFactory
          ): TapOnPhoneViewModel =
              TapOnPhonePaymentViewModel(
                  context,
                  loginDataService,
                  subsidiaryService,
                  terminalService,
                  paymentRequest,
                  nfcAdapter,
                  analytics,
                  authService,
                  logContextFactory,
                  LoadingAggregator()
              )
    }
}
