/*
 * Backs the signature screen. It tracks whether the user has signed and uses that as the continue
 * enabled state. When a signed bitmap comes in, it encodes the bitmap to Base64, sends it to the
 * signature service under the transaction's reference number and emits a navigation value. Amount,
 * installment text and the sign and installment flags come straight from SignatureRequiredData.
 * Instances are built through create, which gives each one its own EventActions.
 */
package com.ixvaza.payments.additionaldata.signatureImplementation.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bitmap.BitmapEncoder
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.EventActions
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.observeOnceWith
import app.state.toObservable
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.payments.additionaldata.signatureImplementation.model.SignatureImage
import com.ixvaza.payments.additionaldata.signatureImplementation.service.SignatureService
import com.ixvaza.payments.additionaldata.signaturePublic.SignatureRequiredData
import com.model.ixvaza.model.MaterialMoney

class SignatureViewModel private constructor(
    private val continueBehavior: EventActions,
    private val analyticsLogger: AnalyticsLogger,
    transactionType: TransactionType,
    private val signatureService: SignatureService,
    private val signatureRequiredData: SignatureRequiredData,
    private val bitmapConverter: BitmapEncoder
) : ViewModel() {

    /**
     * Feeds the continue enabled state; it starts false, so continue stays off until the first
     * signed callback.
     */
    private val signedState = MutableLiveData(false)
    /**
     * Receives bitmaps only from signed callbacks, so an unsigned callback leaves the last stored
     * bitmap in place.
     */
    private val signatureBitmap = MutableLiveData<Bitmap>()

    /**
     * The block saves first and then sets a fresh NavigationDirection, so each bitmap it receives
     * leads to one upload and one navigation value.
     */
    private val navigationEvents = continueBehavior.createActionEvent<NavigationDirection>().apply {
        withSources(signatureBitmap) { bitmap ->
            saveSignature(bitmap)
            value = NavigationDirection()
        }
    }

    val navigateToSuccess: ObservableValue<NavigationDirection> = navigationEvents.toObservable()
    val amount: MaterialMoney = signatureRequiredData.amount
    val installment: String = signatureRequiredData.installment
    /**
     * Any type other than Sale counts as negative: a Sale gives isNegativeAmount false and
     * showInstallment true, and every other type gives the reverse.
     */
    val isNegativeAmount = transactionType != TransactionType.Sale
    val showInstallment = transactionType == TransactionType.Sale

    /**
     * Runs after the property initializers above, so navigationEvents already exists when the
     * enabled source is attached.
     */
    init {
        setupContinueEnablers()
    }

    private fun saveSignature(bitmap: Bitmap) {
        val base64Signature = bitmapConverter.encodeToBase64(bitmap)
        // The result of the upload is ignored
        signatureService.saveSignature(
            signatureRequiredData.refNumber,
            SignatureImage(base64Signature)
        ).observeOnceWith { }
    }

    private fun setupContinueEnablers() {
        continueBehavior.withEnabledSource {
            addSource(signedState) { isEnabled -> value = isEnabled }
        }
    }

    fun logScreen() {
        analyticsLogger.logEvent(ScreenViewEvent("Signature", "SignatureViewModel"))
    }

    /**
     * The enabled state is updated on every call, but the bitmap is stored only when signed and
     * non-null; a signed call with a null bitmap enables continue without triggering a save.
     */
    fun onSignedStateChange(isSigned: Boolean, bitmap: Bitmap?) {
        signedState.value = isSigned
        if (isSigned && bitmap != null) {
            signatureBitmap.value = bitmap
        }
    }

    fun continueRequested() {
        continueBehavior.fireAction()
    }

    fun getCanContinue(): ObservableValue<Boolean> = continueBehavior.enabledState

    companion object {
        /**
         * The constructor is private, so this is how the view model gets built; the transaction
         * type is read from signatureRequiredData instead of being passed separately.
         */
        internal fun create(
            signatureService: SignatureService,
            signatureRequiredData: SignatureRequiredData,
            analyticsLogger: AnalyticsLogger,
            bitmapConverter: BitmapEncoder
        ): SignatureViewModel {
            return SignatureViewModel(
                continueBehavior = EventActions(ObserverRegistry()),
                analyticsLogger = analyticsLogger,
                transactionType = signatureRequiredData.transactionType,
                signatureService = signatureService,
                signatureRequiredData = signatureRequiredData,
                bitmapConverter = bitmapConverter
            )
        }
    }
}
