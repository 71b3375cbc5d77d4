/*
 * Runs a card refund or annulment of a past operation against the server. processCardOnline stores
 * the card and reader, then loads payment methods and keeps the first method and option. If DNI
 * input is configured or the card was swiped, the host is asked to show the additional-data
 * fragment and the flow resumes in processCardOnlineAfterFlow with the entered DNI and CVV.
 * Otherwise it goes straight to location lookup and the server request. An annulment finishes as
 * soon as the server approves it, while a refund reports online approval and waits for
 * completeOperation to confirm it before the result intent is built. Mutable fields carry state
 * between these calls, so one instance serves a single operation and the calls must come in that
 * order.
 */
package payment.refund

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import app.payment.card.CardData
import app.payment.method.PaymentMethod2
import app.payment.params.OperationParams
import app.payment.tlv.TlvResponse
import com.telvavel.ixvaza.serializers.dataserializers.BaseExtraDataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.CompleteOperationSerializer
import com.telvavel.ixvaza.serializers.dataserializers.ExtraDataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCardDataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentReaderDataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.RefundEvent
import com.ixvaza.model.Currency
import com.ixvaza.model.HistoryOperation
import com.ixvaza.mpossdk.R
import com.ixvaza.platformservices.location.LocationProvider
import com.google.gson.JsonObject
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import device.TerminalDevice
import device.hasNfcSupport
import fees.Installment2
import flow.CompletionResultCallback
import flow.RefundCallback
import flow.RefundFlow
import payment.PaymentFragmentType
import model.MaterialMoneyHelper
import org.koin.java.KoinJavaComponent.inject
import loader.PaymentMethodsLoader
import signature.MaterialSignatureActivity
import signature.MaterialSignatureViewData
import wallet.state.WalletState

/**
 * isAnnulment decides which server JSON shape buildResultIntent reads, which sign the amount
 * shows, and whether the first server approval ends the flow.
 */
internal class RefundCardFlow(
        private val context: Context,
        private val historyOperation: HistoryOperation,
        private val loginData: MaterialLoginData,
        private val operationTotal: MaterialMoney,
        private val isAnnulment: Boolean
) : RefundFlow {

    /**
     * These are resolved lazily from Koin on first use, so the container is not needed until a
     * method touches them.
     */
    private val locationProvider: LocationProvider by inject<LocationProvider>(LocationProvider::class.java)
    private val analyticsLogger: AnalyticsLogger by inject<AnalyticsLogger>(AnalyticsLogger::class.java)
    private val appConfiguration: AppConfiguration by inject<AppConfiguration>(AppConfiguration::class.java)

    /**
     * Set by processCardOnline, and readerData is replaced again in processCardOnlineAfterFlow.
     * Most helpers dereference them with !!, so calling them before processCardOnline throws.
     */
    private var readerData: TerminalDevice? = null
    private var cardData: CardData? = null

    /**
     * dni and cvv come only from the additional-data fragment result and stay null when that
     * fragment is skipped.
     */
    private var dni: String? = null
    private var cvv: String? = null
    private var paymentOption: Installment2? = null
    private var paymentMethod: PaymentMethod2? = null
    /**
     * operationId and serverResponse are set only in the online success handler. completeOperation
     * does nothing while operationId is null, and buildResultIntent throws while serverResponse is
     * null.
     */
    private var operationId: Int? = null
    private var serverResponse: JsonObject? = null
    private var externalReference: String? = null

    /**
     * Only magnetic-stripe (swiped) reads ask for a CVV in this flow.
     */
    private fun requiresCvv(): Boolean {
        return cardData!!.isSwipe
    }

    /**
     * Both paths pass 2000 as the result code. When a signature is needed, the intent already
     * targets the signature activity, so the caller continues to it instead of going back.
     */
    private fun finishRefundFlow(callback: RefundCallback) {
        val data = buildResultIntent()

        if (requiresSignature()) {
            callback.continueAfterSuccessRefundWith(data, 2000)
        } else {
            callback.finishAndGoBackWithResultOk(data, 2000)
        }
    }

    /**
     * Makes the same signature choice as finishRefundFlow, but reports to the completion callback
     * used after a refund is confirmed.
     */
    private fun finishCompletionFlow(callback: CompletionResultCallback) {
        val data = buildResultIntent()

        if (requiresSignature()) {
            callback.continueAfterSuccessWith(data, 2000)
        } else {
            callback.finishAndGoBackWithResult(data, 2000)
        }
    }

    /**
     * Shown whenever DNI input is enabled or a CVV is required, so the fragment can open with no
     * CVV field or, with DNI input disabled, ask only the CVV. The length is only passed when it is
     * known and non-zero.
     */
    private fun showCvvFragment(callback: RefundCallback) {
        val args = Bundle()
        args.putBoolean("PaymentAdditionalDataFragment.IS_DNI_REQUIRED", appConfiguration.hasClientDNIInput)
        if (requiresCvv()) {
            args.putBoolean("PaymentAdditionalDataFragment.IS_CVV_REQUIRED", true)
            if (paymentMethod!!.securityCodeLength != null && paymentMethod!!.securityCodeLength != 0) args.putInt("PaymentAdditionalDataFragment.CVV_LENGTH", paymentMethod!!.securityCodeLength!!)
        }
        callback.show(PaymentFragmentType.PaymentAdditionalDataFragment, args)
    }

    private fun startPaymentFlow(callback: RefundCallback) {
        // The wallet state is fixed at Suspended, and readerData must be non-null because its
        // model id is read here.
        val paymentMethodsRequest = PaymentMethodsLoader(
                loginData.user.userId,
                operationTotal,
                cardData,
                WalletState.ActiveState.Suspended,
                readerData!!.model.id,
                context,
                object : PaymentMethodsLoader.Callback {
                    override fun onPaymentMethodsLoaded(data: ArrayList<PaymentMethod2>) {
                        this@RefundCardFlow.onPaymentMethodsLoaded(data, callback)
                    }

                    override fun onError(errorMessage: String) {
                        // A load failure is reported with a TLV response built from fixed constant
                        // strings.
                        callback.onProcessingRequestError(errorMessage, TlvResponse("", "8A025A33"))
                    }

                    override fun onExpiredSession() {
                        callback.onSessionExpired()
                    }
                }
        )
        paymentMethodsRequest.start()
    }

    private fun requestLocation(callback: RefundCallback) {
        // The location may be null and is passed on unchanged to the user-data serializer. The
        // server request starts only inside the provider callback, so it runs asynchronously.
        locationProvider.getLocation {
            processOnlineRefund(callback, it)
        }
    }

    private fun buildResultIntent(): Intent {
        // The JSON shape differs by operation. An annulment response has total, cardHolderName,
        // issuerImageUrl and pan at the top level. A refund response has totalAmount, with the
        // card details nested under payment. A missing field throws.
        val refundReferenceNumber = serverResponse!!.get("id").asInt
        val currency = loginData.subsidiary.currency

        val total = MaterialMoney(if (isAnnulment) serverResponse!!.get("total").asDouble else serverResponse!!.get("totalAmount").asDouble, currency)

        // A refund amount is shown negative and an annulment amount is not, so a total formatted
        // as 150.00 becomes "-150.00" for a refund.
        val refundStringNeg = (if (isAnnulment) "" else "-") + MaterialMoneyHelper.asString(total)
        val cardOwnerDisplayName = if (isAnnulment) serverResponse!!.get("cardHolderName").asString else serverResponse!!.get("payment").asJsonObject.get("cardHolderName").asString
        val cardIssuer = if (isAnnulment) serverResponse!!.get("issuerImageUrl").asString else serverResponse!!.get("payment").asJsonObject.get("issuerImageUrl").asString
        val cardNumber = (if (isAnnulment) serverResponse!!.get("pan") else serverResponse!!.get("payment").asJsonObject.get("last4Numbers")).asString
        val subtitle = "Monto a " + (if (isAnnulment) "anular" else "devolver")
        // authCode stays an empty string when the response has no authorizationCode.
        var authCode: String? = ""

        if (serverResponse!!.has("authorizationCode")) {
            authCode = serverResponse!!.get("authorizationCode").asString
        }


        val data = Intent()

        data.putExtra("openpay.intent.send_receipt", false)
        data.putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        data.putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, total)
        data.putExtra(IxvazaConstants.KEY_OPERATION_ID, refundReferenceNumber)
        data.putExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData)
        data.putExtra(IxvazaConstants.MATERIAL_KEY_IS_ANNULMENT, isAnnulment)
        data.putExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, !isAnnulment)

        if (this.externalReference != null) {
            data.putExtra(IxvazaConstants.KEY_SDK_EXT_REF, this.externalReference)
        }

        // The nested sdk object is forwarded as its JSON text.
        if (serverResponse!!.has("sdk")) {
            data.putExtra("com.ixvaza.sdk_response", serverResponse!!.get("sdk").toString())
        }

        // With a signature, the intent is redirected to the signature activity and carries the
        // view model. Without one, it carries the response extras read by the caller instead.
        if (requiresSignature()) {
            val drawSignatureHeaderTitle = context.getString(R.string.client_signature)
            val drawSignatureHeaderMessage = context.getString(R.string.signature_refund_terms)
            val signatureTerms = String.format(drawSignatureHeaderMessage, if (isAnnulment) "anulación" else "devolución")
            // Keeps the last four characters of the pan or last4Numbers, so "************5678"
            // gives "5678". A value shorter than four characters throws.
            val last4Numbers = cardNumber.substring(cardNumber.length - 4)
            val greenCheckbox = R.color.z_black
            val signatureViewData = MaterialSignatureViewData(drawSignatureHeaderTitle, refundStringNeg, cardOwnerDisplayName, signatureTerms, cardIssuer, last4Numbers, subtitle, greenCheckbox)
            data.setClass(context, MaterialSignatureActivity::class.java)
            data.putExtra("key_signature_model", signatureViewData)
        } else {
            data.putExtra("openpay.response.total_amount", MaterialMoneyHelper.getRawAmount(total))
            data.putExtra("openpay.response.authorization_code", authCode)
            data.putExtra("openpay.response.reference_number", historyOperation.id)
            data.putExtra("openpay.response.refund_reference_number", refundReferenceNumber)
        }

        // The event is logged each time a result intent is built. It uses the requested
        // operationTotal, not the server total, and paymentMethod must already be loaded.
        analyticsLogger.logEvent(RefundEvent(refundReferenceNumber.toString(), operationTotal.amountOrZero, Currency.getAlphabeticCode(operationTotal.currency.code), isAnnulment, paymentMethod!!.name))

        return data
    }

    /**
     * No signature is needed when the card has secondary track data or the EMV cardholder
     * verification was by PIN.
     */
    private fun isSignatureSkipped(): Boolean = cardData!!.hasSecondaryTrackData() || cardData!!.emvData.isPinCvm;

    private val isQpsAuthentication: Boolean
        get() = serverResponse!!.has("authenticationType") && serverResponse!!.get("authenticationType").asString.lowercase() == "qps"

    private fun onPaymentMethodsLoaded(paymentmethods: ArrayList<PaymentMethod2>, transactionCallback: RefundCallback) {
        // Only the first method and its first option are used, and an empty list throws.
        val paymentMethod = paymentmethods[0]
        val paymentOption = paymentMethod.paymentOptions[0]
        this.paymentMethod = paymentMethod
        this.paymentOption = paymentOption

        // Either condition routes through the fragment. Only when neither holds does the flow go
        // straight to location and the server request.
        if (appConfiguration.hasClientDNIInput || requiresCvv()) {
            showCvvFragment(transactionCallback)
        } else {
            requestLocation(transactionCallback)
        }
    }

    private fun processOnlineRefund(callback: RefundCallback, location: Location?) {
        // NFC support is judged against the subsidiary's terminal configuration group.
        val isNfcAvailable = readerData!!.hasNfcSupport(loginData.subsidiary.terminalConfigurationGroup)

        if (cvv != null) {
            // The CVV is written into cardData.pinData, changing the shared card object so that
            // PaymentCardDataSerializer below sends it.
            cardData!!.pinData = cvv
        }

        // Of the extra data, only the DNI varies; every other position is either null or the fixed
        // true.
        val extraDataSerializer: BaseExtraDataSerializer = ExtraDataSerializer(
                null,
                null,
                true,
                null,
                dni,
                null,
                null
        )

        ProcessCallback.processOperation(
                isAnnulment,
                PaymentUserDataSerializer(loginData, location),
                PaymentCardDataSerializer(cardData!!, loginData),
                PaymentReaderDataSerializer(readerData!!, isNfcAvailable),
                OperationParams(loginData, historyOperation, operationTotal),
                extraDataSerializer.serialize(), context,
                object : ProcessingCallback {
                    override fun onSuccess(response: JsonObject, tlvResult: TlvResponse?) {
                        // Both values are stored before branching, because completeOperation and
                        // buildResultIntent read them later.
                        operationId = response.get("id").asInt
                        serverResponse = response

                        // An annulment ends here. A refund hands the card and server TLV back and
                        // waits for completeOperation.
                        if (isAnnulment) {
                            finishRefundFlow(callback)
                        } else {
                            callback.onlineApprovedWith(cardData, tlvResult)
                        }
                    }

                    override fun onDeclined(declineReason: String?, reversalNumber: String?) {
                        // A null decline reason falls back to the same reverted message that
                        // cancel and timeout report.
                        callback.onProcessingRequestError(declineReason ?: context.getString(R.string.transaction_reverted), null)
                    }
                    override fun onCanceled() {
                        callback.onProcessingRequestError(context.getString(R.string.transaction_reverted), null)
                    }
                    override fun onError(message: String) {
                        callback.onProcessingRequestError(message, null)
                    }
                    override fun onPeiTokenRequired() {}
                    override fun onPossibleDuplicateTransactionError(message: String) {
                        callback.onProcessingRequestError(message, null)
                    }

                    override fun onProcessingRequestError(message: String, tlvResult: TlvResponse?) {
                        callback.onProcessingRequestError(message, tlvResult)
                    }

                    override fun onSessionExpired() {
                        callback.onSessionExpired()
                    }

                    override fun onTransactionKeyExpired() {
                        callback.onTransactionKeyExpired()
                    }

                    override fun onTimeout() {
                        callback.onProcessingRequestError(context.getString(R.string.transaction_reverted), null)
                    }
                }
        )
    }

    private fun requiresSignature(): Boolean {
        return !isQpsAuthentication && !isSignatureSkipped()
    }

    override fun completeOperation(approved: Boolean, cardData: CardData?, callback: CompletionResultCallback) {
        // With no stored operationId, nothing is sent and the callback is never invoked.
        operationId?.let {
            ProcessCallback.completeOperation(
                    PaymentUserDataSerializer(loginData, null),
                    CompleteOperationSerializer(
                            cardData!!,
                            it,
                            approved
                    ),
                    context, object : ProcessListener {
                override fun onRequestError(message: String) {
                    // When approved is false, a request error is not passed to the callback.
                    if (approved) {
                        callback.onRequestError(message)
                    }
                }

                override fun onSessionExpired() {
                    callback.onSessionExpired()
                }

                override fun onSuccess() {
                    if (approved) {
                        finishCompletionFlow(callback)
                    } else {
                        // A confirmed non-approval is still reported to the caller as a
                        // reverted-transaction error.
                        callback.onRequestError(context.getString(R.string.transaction_reverted))
                    }
                }
            }
            )
        }
    }

    override fun processCardOnlineAfterFlow(readerData: TerminalDevice, transactionCallback: RefundCallback, paymentFragmentType: PaymentFragmentType?, args: Bundle) {
        this.readerData = readerData
        // Absent keys give null; fragment type is ignored, and readerData from this call replaces
        // the stored one.
        dni = args.getSerializable(IxvazaConstants.KEY_DNI) as String?
        cvv = args.getSerializable(IxvazaConstants.KEY_CVV) as String?
        requestLocation(transactionCallback)
    }

    override fun processCardOnline(cardData: CardData?, readerData: TerminalDevice?, callback: RefundCallback) {
        this.readerData = readerData
        this.cardData = cardData
        // processCardOnline is the entry point: it must run before any other method so the card
        // and reader are stored.
        startPaymentFlow(callback)
    }
}
