/*
 * Backs the receipt screen shown after a payment by exposing the amount, printing a receipt for
 * the reference number on request, and turning printer states into loading, error and printed
 * flags. E-mail, help and success navigation leave as values emitted by trigger objects. Continue,
 * loading, back and error handling are delegated to four helper objects supplied by create. The
 * init block wires the print-derived properties into those helpers.
 */
package com.ixvaza.payments.receipt.landing.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.payments.receipt.landing.model.PrintError
import com.ixvaza.payments.receipt.landing.model.ReceiptLandingRequest
import com.ixvaza.platformservices.printer.receipt.ReceiptPrinter
import com.ixvaza.platformservices.printer.receipt.model.PrintState
import com.ixvaza.reader.urovo.hardware.PrinterError
import com.model.ixvaza.model.MaterialMoney
import events.DataEvent
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ContinueGate
import app.state.ErrorChannel
import app.state.LoadingState
import app.state.LoadingAggregator
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.distinctUntilChanged
import app.state.map
import app.state.setFailure
import app.state.switchMap2
import app.state.toObservable
import com.ixvaza.cps.model.model.transaction.TransactionType

internal class ReceiptLandingViewModel private constructor(
    private val money: MaterialMoney,
    private val refNumber: String,
    val transactionType: TransactionType,
    private val printer: ReceiptPrinter,
    private val analyticsLogger: AnalyticsLogger,
    private val continueBehavior: ContinueGate,
    private val loadingBehavior: LoadingAggregator,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<PrintError>,
) : ViewModel(), BackNavigator, LoadingState {

    private val moneyState = MutableLiveData<MaterialMoney>().apply { value = money }
    private val mailSentState = MutableLiveData<Boolean>()
    private val navigateToSuccessState =
        MediatorLiveData<NavigationDirection>().apply {
            // continueRequest is a getter over the constructor's continueBehavior, so it can be
            // read here although it is declared further down; each continue event becomes a new
            // NavigationDirection.
            addSource(continueRequest) { value = NavigationDirection() }
        }
    private val sendEmailTrigger = ActionMediator<DataEvent<String>>().apply {
        // Each trigger emits a new DataEvent wrapping refNumber.
        withAction { value = DataEvent(refNumber) }
    }
    private val printTrigger = ActionMediator<Unit>().apply {
        withAction { value = Unit }
    }
    private val helpTrigger = ActionMediator<NavigationDirection>().apply {
        withAction { value = NavigationDirection() }
    }
    /**
     * Printing starts only through printTrigger, so from onPrintReceipt; the printer is asked
     * about refNumber, and the states it reports feed the three mappings below.
     */
    private val printState = printTrigger.switchMap2 { printer.print(refNumber) }
    private val printError =
        printState.map {
                when(it) {
                    is PrintState.DecodeError,
                    is PrintState.RemoteError -> PrintError.ServiceError
                    is PrintState.PrintError -> it.error.toPrintError()
                    else -> PrintError.None
                }
        }.distinctUntilChanged()
    private val isLoading =
        printState
            .map { it is PrintState.Loading || it is PrintState.Printing }
            .distinctUntilChanged()
    private val isFinished =
        printState
            .map { it is PrintState.Finished }
            .distinctUntilChanged()

    val totalAmount = moneyState.toObservable()
    /**
     * receiptPrinted turns true only once a Finished state arrives.
     */
    val receiptPrinted = isFinished.toObservable()
    val mailSent = mailSentState.toObservable()
    val navigateToSuccess = navigateToSuccessState.toObservable()
    val navigateToSendEmail = sendEmailTrigger.toObservable()
    val navigateToInstructions = helpTrigger.toObservable()

    private fun PrinterError.toPrintError(): PrintError =
        when (this) {
            PrinterError.ERROR_PAPERENDED -> PrintError.NoPaperError
            else -> PrintError.GenericPrintingError
        }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below printError and
     * isLoading; placed above them, the wiring would read null.
     */
    init {
        setupContinueEnablers()
        observeLoading()
        observeErrors()
    }

    private fun logPrintEvent(bundle: Bundle) =
        analyticsLogger.logEvent(CustomEvent("select_button_print_receipt", bundle))

    private fun setupContinueEnablers() {
        // Continue is set to true unconditionally, independent of the print result.
        continueBehavior.withContinueFlag {
            value = true
        }
    }

    private fun observeErrors() {
        // Runs for every distinct printError value, None included, and logs printer_error for
        // every value other than None.
        errorBehavior.errors.addSource(printError) { error ->
            errorBehavior.errors.setFailure(error)
            if (error != PrintError.None) {
                logPrintEvent(
                    bundleOf(
                        "event_category" to "payments",
                        "event_action" to "printer_error",
                        "transaction_id" to refNumber
                    )
                )
            }
        }
    }

    private fun observeLoading() {
        // While a print is loading, the shared loading flag is raised and back navigation is
        // disabled through the inverted enabler.
        loadingBehavior.addSource(isLoading)
        backBehaviorWithEnablers.addEnabler(isLoading.map { !it })
    }

    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent("SuccessfulTransaction", "ReceiptLandingViewModel"))
    }

    fun onErrorResolved(error: ViewModelError<PrintError>) {
        // Like printer_error, this event sends the refNumber as transaction_id.
        logPrintEvent(
            bundleOf(
                "event_category" to "payments",
                "event_action" to "cancel_printing",
                "transaction_id" to refNumber
            )
        )
    }

    fun onMailSent() {
        // postValue lets this be called off the main thread; observers get true on a later
        // main-thread pass, and nothing in this class resets it.
        mailSentState.postValue(true)
    }

    fun onPrintReceipt() {
        // Goes through printTrigger, the only source that feeds printState.
        printTrigger.call()
    }

    fun onSendReceiptMail() {
        sendEmailTrigger.call()
    }

    fun requestHelp() {
        helpTrigger.call()
    }

    override fun backRequested() {
        backBehaviorWithEnablers.backRequested()
    }

    fun continueRequested() {
        continueBehavior.fireContinue()
    }

    val canContinue: ObservableValue<Boolean>
        get() = continueBehavior.canContinue

    val continueRequest: ObservableValue<Unit>
        get() = continueBehavior.continueEvent

    val error: ObservableValue<ViewModelError<PrintError>>
        get() = errorBehavior.errorsView

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehaviorWithEnablers.navigateBack

    fun onErrorNotResolved(error: ViewModelError<PrintError>) {
        // Passes the error to the error channel's ignoreError; unlike onErrorResolved, this logs
        // no analytics event.
        errorBehavior.ignoreError(error)
    }

    companion object {
        /**
         * Each view model gets its own ContinueGate, LoadingAggregator, NavigationViewModel and
         * ErrorChannel, so their state is never shared; the private constructor leaves this as the
         * only way to build one.
         */
        fun create(
            receiptLandingRequest: ReceiptLandingRequest,
            printReceipt: ReceiptPrinter,
            analyticsLogger: AnalyticsLogger
        ) =
            ReceiptLandingViewModel(
                receiptLandingRequest.money,
                receiptLandingRequest.refNumber,
                receiptLandingRequest.transactionType,
                printReceipt,
                analyticsLogger,
                ContinueGate(),
                LoadingAggregator(),
                NavigationViewModel(),
                ErrorChannel()
            )
    }
}
