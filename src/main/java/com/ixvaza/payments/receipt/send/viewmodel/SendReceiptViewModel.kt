/*
 * Runs the screen that e-mails a receipt for one transaction reference. The form's validity drives
 * the continue gate, and each continue event calls sendReceipt. That call builds a request from
 * the current e-mail and splits the service's result stream into loading state, a success
 * navigation event and a ServiceError. The error callbacks then either retry the same send or
 * navigate back.
 */
package com.ixvaza.payments.receipt.send.viewmodel

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.BackNavigator
import app.state.ContinueGate
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.postFailure
import app.state.toObservable
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.CustomEvent
import com.ixvaza.payments.receipt.send.api.models.SendReceiptRequest
import com.ixvaza.payments.receipt.send.service.SendReceiptService
import com.ixvaza.payments.receipt.send.viewmodel.utils.SendReceiptError
import com.ixvaza.payments.receipt.send.viewmodel.utils.SendReceiptForm
import talneza.OperationResult
import talneza.extractErrors
import talneza.extractSuccessValues
import talneza.mapLoading
import results.ApiFailure

internal class SendReceiptViewModel private constructor(
    private val form: SendReceiptForm,
    private val service: SendReceiptService,
    private val loadingBehavior: LoadingAggregator,
    private val backBehavior: NavigationViewModel,
    private val continueBehavior: ContinueGate,
    private val errorBehavior: ErrorChannel<SendReceiptError>,
    private val refNumber: String,
    private val analyticsLogger: AnalyticsLogger
) : ViewModel(),
    LoadingState by loadingBehavior,
    BackNavigator by backBehavior {

    /**
     * Every observeWith subscription made here goes through this registry, so onCleared can
     * release them all in one call.
     */
    private val mediator = ObserverRegistry()

    private val navigateToSuccessSource = MutableLiveData<NavigationDirection>()
    val navigateToSuccess = navigateToSuccessSource.toObservable()

    val sendReceiptForm
        get() = form

    init {
        // continueRequest is a getter over continueBehavior, which the constructor has already
        // set, so reading it in init works; each continue event starts a new send.
        mediator.observeWith(continueRequest) { sendReceipt() }
        // Continue is enabled only while the form holds a valid e-mail
        continueBehavior.withContinueFlag {
            addSource(sendReceiptForm.valid) { enabled ->
                value = enabled
            }
        }
    }

    /**
     * The e-mail is read when the send happens, not when the form was filled; the non-null
     * assertion relies on email holding a value, and SendReceiptForm gives it one from the start.
     */
    private fun buildRequest(): SendReceiptRequest {
        return SendReceiptRequest(
            email = form.email.value!!,
            refNumber = refNumber
        )
    }

    private fun observeSendResult(data: LiveData<OperationResult<ApiFailure, Unit>>) {
        // Each call, including a retry, adds its own loading source and two more observers for
        // that result stream.
        loadingBehavior.addSource(data.mapLoading())
        // The Unit success value is ignored and a fresh NavigationDirection is set through value,
        // which LiveData allows only on the main thread.
        mediator.observeWith(data.extractSuccessValues()) { navigateToSuccessSource.value = NavigationDirection() }
        mediator.observeWith(data.extractErrors()) { errorBehavior.errors.postFailure(SendReceiptError.ServiceError) }
    }

    private fun sendReceipt() {
        observeSendResult(service.sendReceipt(buildRequest()))
    }

    override fun onCleared() {
        super.onCleared()
        mediator.unsubscribeAll()
    }

    /**
     * This logs independently of the send result, reporting refNumber as transaction_id.
     */
    fun logSendEmail() {
        analyticsLogger.logEvent(
            CustomEvent(
                name = "send_email_receipt",
                params = bundleOf(
                    "event_category" to "payments",
                    "event_action" to "send_email_receipt",
                    "transaction_id" to refNumber
                )
            )
        )
    }

    // Error Logic
    fun onErrorNotResolved(error: ViewModelError<SendReceiptError>) {
        // A ServiceError the user did not resolve leaves the screen through the back navigator; an
        // error with no type is ignored.
        when (error.type) {
            is SendReceiptError.ServiceError -> backBehavior.requestBack()
            null -> Unit
        }
    }

    fun onErrorResolved(error: ViewModelError<SendReceiptError>) {
        // Resolving a ServiceError retries with whatever e-mail the form holds now, which may
        // differ from the failed attempt.
        when (error.type) {
            is SendReceiptError.ServiceError -> sendReceipt()
            null -> Unit
        }
    }

    // Navigation Actions
    fun continueRequested() = continueBehavior.fireContinue()

    val canContinue get() = continueBehavior.canContinue

    val continueRequest get() = continueBehavior.continueEvent

    val error get() = errorBehavior.errorsView

    companion object {
        /**
         * This is the only way to build the view model, since the constructor is private; each
         * instance gets its own fresh loading, back, continue and error helpers.
         */
        fun create(
            sendReceiptService: SendReceiptService,
            refNumber: String,
            sendReceiptForm: SendReceiptForm,
            analyticsLogger: AnalyticsLogger
        ): SendReceiptViewModel {
            return SendReceiptViewModel(
                form = sendReceiptForm,
                service = sendReceiptService,
                loadingBehavior = LoadingAggregator(),
                backBehavior = NavigationViewModel(),
                continueBehavior = ContinueGate(),
                errorBehavior = ErrorChannel(),
                refNumber = refNumber,
                analyticsLogger = analyticsLogger
            )
        }
    }
}
