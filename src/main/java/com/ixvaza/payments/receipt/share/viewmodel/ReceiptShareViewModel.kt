/*
 * Backs a screen where the user types a phone number to share a receipt through WhatsApp.
 * Construction requests the shareable receipt, seeds an empty phone form, and routes the request's
 * errors and loading into the shared error and loading helpers. A mediator over the form and the
 * receipt sets a navigation direction only when the form is valid. onContinueRequested() calls
 * that mediator, and screens observe the result through the onContinueRequested property.
 */
package com.ixvaza.payments.receipt.share.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.payments.receipt.share.model.ReceiptShareRequest
import com.ixvaza.payments.receipt.share.service.ReceiptShareService
import com.ixvaza.payments.receipt.share.ui.model.PhoneInputForm
import com.ixvaza.payments.receipt.share.ui.model.ToWhatsAppShareReceiptNavigationDirection

import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.setFailure
import app.state.map

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

import app.config.ReceiptSharingConfiguration

import results.ApiFailure

import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading

class ReceiptShareViewModel private constructor(
    receiptShareService: ReceiptShareService,
    receiptShareRequest: ReceiptShareRequest,
    private val analytics: AnalyticsLogger,
    private val receiptSharingConfiguration: ReceiptSharingConfiguration,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator,

    ) : ViewModel(), BackNavigator, LoadingState {
    /**
     * The request starts when the view model is built; this one result stream feeds the receipt
     * value, the errors and the loading flag.
     */
    private val receiptResult = receiptShareService.getShareableReceipt(receiptShareRequest)
    private val shareableReceipt = receiptResult.getSuccessValues()

    /**
     * Being LiveData, the form can serve as a source for the continue mediator below.
     */
    val form: MediatorLiveData<PhoneInputForm> = MediatorLiveData()
    private val submitting = MutableLiveData<Boolean>()

    private val continueDirection = ActionMediator<ToWhatsAppShareReceiptNavigationDirection>()
    private val continueRequests = ObservableValue(continueDirection)

    init {
        // An empty start value fails validation unless the scheme's minimum is zero, so no
        // direction is built until the user types.
        form.setValue(
            PhoneInputForm(
                "",
                receiptSharingConfiguration.messageConfiguration.phoneNumberingScheme
            )
        )

        // Example: country code "34" and entered text "612345678" produce "34612345678"; an
        // invalid form leaves the direction unset.
        continueDirection.withSources(form, shareableReceipt) { phoneForm, shareableReceipt ->
            if (phoneForm.isValid()) {
                // Full number: country code followed by the entered digits
                val phoneNumber =
                    "${receiptSharingConfiguration.messageConfiguration.phoneNumberingScheme.countryCode}${phoneForm.rawValue}"
                continueDirection.value =
                    ToWhatsAppShareReceiptNavigationDirection(phoneNumber, shareableReceipt)
            }
        }
        this.bindContinueEnabled()
        this.observeReceiptErrors()
        this.bindLoading()
    }

    // Back navigation is only enabled while nothing is loading
    private fun bindContinueEnabled() {
        // A true loading value maps to false, which turns the back enabler off.
        backBehavior.addEnabler(loading.map { isLoading -> !isLoading })
    }

    private fun observeReceiptErrors() {
        // Each error from the receipt request is re-emitted as a failure on the shared error
        // stream.
        errorBehavior.errors.addSource(receiptResult.getErrors()) { error ->
            this.errorBehavior.errors.setFailure(
                error
            )
        }
    }

    private fun bindLoading() {
        // The receipt request is the only loading source added here.
        loadingBehavior.addSource(receiptResult.isLoading())
    }

    fun logScreen() {
        analytics.logEvent(ScreenViewEvent("receipt_by_whatsapp", "ReceiptShareViewModel"))
    }

    /**
     * A read-only view of the continue mediator; observers navigate once a direction is emitted.
     */
    val onContinueRequested: ObservableValue<ToWhatsAppShareReceiptNavigationDirection>
        get() = this.continueRequests


    override fun backRequested() {
        backBehavior.backRequested()
    }

    /**
     * Kotlin lets this function share its name with the property above.
     */
    fun onContinueRequested() {
        continueDirection.call()
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    /**
     * After the error is dismissed, the screen also asks to go back.
     */
    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
        backBehavior.requestBack()
    }

    val error: ObservableValue<ViewModelError<ApiFailure>>
        get() = this.errorBehavior.errorsView

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    override val navigateBack: ObservableValue<NavigationDirection>
        get() = backBehavior.navigateBack

    companion object {
        /**
         * The constructor is private, so this factory is the only way in, and it gives every
         * instance its own back, error and loading helpers.
         */
        internal fun create(
            receiptShareRequest: ReceiptShareRequest,
            receiptShareService: ReceiptShareService,
            analyticsLogger: AnalyticsLogger,
            receiptSharingConfiguration: ReceiptSharingConfiguration
        ): ReceiptShareViewModel {
            return ReceiptShareViewModel(
                receiptShareService = receiptShareService,
                receiptShareRequest = receiptShareRequest,
                analytics = analyticsLogger,
                receiptSharingConfiguration = receiptSharingConfiguration,
                backBehavior = NavigationViewModel(),
                errorBehavior = ErrorChannel(),
                loadingBehavior = LoadingAggregator(),
            )
        }
    }
}
