/*
 * Drives one card sale from the card read to the screen shown after approval. startTransaction
 * stores the card and reader, then either reuses an option and method chosen earlier or loads
 * methods from the server through PaymentMethodsLoader. Each dialog's answer comes back through
 * onFragmentResult, which fills paymentOption, paymentMethod, cardAccountType, dni or cvv and
 * routes on to proceedWithPaymentMethod, which gets a location and calls processOnline. On
 * approval the response JSON and operation id are stored, and onChipCardCompleted later gives them
 * to PaymentProcessor together with getSuccessPaymentIntent, which picks the signature or receipt
 * screen and logs the sale. All of this state lives in mutable fields of one instance, so the code
 * relies on the order startTransaction, dialog results, online approval, then chip completion.
 */
package payment

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import checkout.sendReceipt.SuccessAndSendReceiptActivity
import com.telvavel.ixvaza.serializers.dataserializers.DataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.ExtraDataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCardDataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentCartSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentReaderDataSerializer
import com.telvavel.ixvaza.serializers.dataserializers.PaymentUserDataSerializer
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.SuccessfulSaleEvent
import com.ixvaza.logger.context.LogContext
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.model.Currency
import com.ixvaza.mpossdk.R
import com.ixvaza.platformservices.location.LocationProvider
import com.google.gson.JsonObject
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import app.payment.card.CardData
import app.payment.method.PaymentMethod2 as PaymentMethod
import app.payment.processor.PaymentProcessor
import app.payment.tlv.TlvResponse
import loader.PaymentMethodsLoader
import app.di.Injector
import device.TerminalDevice
import device.hasEmvSupport
import fees.Installment2
import wallet.state.WalletState
import payment.PaymentFragmentType
import payment.refund.ProcessCallback
import rounding.MoneyRounder
import payment.TransactionCallback
import payment.OperationCallback as CompletionCallback
import transaction.TransactionHandler
import java.util.Locale
import model.MaterialMoneyHelper
import signature.MaterialSignatureActivity
import signature.MaterialSignatureViewData
import utils.toAnalyticsItemList

/**
 * Transaction handler for the standard Material payment flow.
 *
 * Responsibilities:
 * - Orchestrates the payment method selection and online authorization.
 * - Manages user interaction dialogs for payment method, debit account and additional data.
 * - Collects additional data (debit account type, DNI, CVV) when required.
 */
internal class PaymentFlow(
    private val context: Context,
    private val saleCart: MaterialSaleCart,
    private val loginData: MaterialLoginData,
    private val operationTotal: MaterialMoney,
    private val facturator: Facturator,
    private var paymentOption: Installment2?,
    private val externalReferenceNumber: String?,
    private val moneyRounder: MoneyRounder,
    private val inputDocumentActivityClass: Class<*>,
    private val paymentMethodDataSerializerFn: (Installment2) -> DataSerializer
) : TransactionHandler {

    // region State

    private var cardData: CardData? = null
    /**
     * Set by startTransaction; startTransactionFlow and processOnline dereference it with !!, so
     * both may only run after startTransaction.
     */
    private var readerData: TerminalDevice? = null
    /**
     * When this and paymentOption are both non-null, selection is treated as done and
     * startTransaction does not load methods again.
     */
    private var paymentMethod: PaymentMethod? = null
    /**
     * Approved server JSON stored by onOnlineApproved; getSuccessPaymentIntent reads id, total,
     * cardHolderName, issuerImageUrl, pan and sdk from it, and needsSignature reads
     * authenticationType.
     */
    private var onlineResponse: JsonObject? = null
    /**
     * Set on online approval, passed to completeOperation and then reset to null, so a second
     * onChipCardCompleted call passes null.
     */
    private var operationId: Int? = null

    // Extra data collected via UI dialogs
    private var dni: String? = null
    /**
     * When non-null, processOnline copies it into cardData.pinData just before the card data is
     * serialized.
     */
    private var cvv: String? = null
    /**
     * Filled by the debit account dialog and sent as the last ExtraDataSerializer argument on both
     * processing paths.
     */
    private var cardAccountType: String? = null

    // Injected dependencies
    private val locationProvider by Injector.injectLazy<LocationProvider>(LocationProvider::class.java)
    private val analyticsLogger by Injector.injectLazy<AnalyticsLogger>(AnalyticsLogger::class.java)
    /**
     * Built eagerly at construction, unlike the lazily injected fields; needsSignature and the
     * online callbacks log through it.
     */
    private val logContext: LogContext = Injector
        .get(LogContextFactory::class.java)
        .getLogContext("PaymentProcessor", LogLevel.Info)
    /**
     * Used only by onChipCardCompleted to finish the operation.
     */
    private val paymentProcessor = PaymentProcessor()
    private val appConfiguration by Injector.injectLazy<AppConfiguration>(AppConfiguration::class.java)

    // endregion

    // region TransactionHandler implementation

    override fun startTransaction(
        data: CardData,
        readerData: TerminalDevice,
        callback: TransactionCallback
    ) {
        // Both branches below read the card and reader through these fields rather than the
        // parameters, so they must be stored first.
        this.cardData = data
        this.readerData = readerData

        // Si ya se tienen la opción y el método de pago, se continúa sin volver a cargar los métodos de pago.
        if (paymentOption != null
            && paymentMethod != null
        ) {
            // An empty Bundle is enough here because showAdditionalDataFragment puts every key the
            // additional data screen reads.
            when {
                appConfiguration.hasClientDNIInput || isCvvRequired() -> {
                    showAdditionalDataFragment(callback, Bundle())
                }

                else -> {
                    proceedWithPaymentMethod(callback, paymentOption!!, paymentMethod!!)
                }
            }

        } else {
            // Inicia el proceso cargando las opciones de pago disponibles
            startTransactionFlow(callback)
        }
    }

    /**
     * The fragment type tells which dialog answered; null or any type other than the two named
     * ones falls to the else branch and is read as the additional data screen's result.
     */
    override fun onFragmentResult(
        readerData: TerminalDevice?,
        transactionCallback: TransactionCallback,
        fragmentType: PaymentFragmentType?,
        args: Bundle
    ) {
        when (fragmentType) {
            PaymentFragmentType.SelectPaymentOptionDialogFragment -> {
                // The new option replaces any earlier one, and needsAmountOverride below reads it
                // from this field.
                paymentOption =
                    args.getSerializable(IxvazaConstants.KEY_PAYMENT_OPTION) as Installment2?
                paymentMethod =
                    args.getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY) as PaymentMethod?

                when {
                    // Checked before additional data, so a chip card with an interest-bearing
                    // option asks the caller to redo the sale with
                    // paymentOption.calculateTotal(operationTotal) instead of continuing; DNI and
                    // CVV are not collected in that pass.
                    needsAmountOverride() -> transactionCallback.onMustOverrideTransactionWithNewAmount(
                        paymentOption!!.calculateTotal(operationTotal), cardData
                    )

                    appConfiguration.hasClientDNIInput || isCvvRequired() -> showAdditionalDataFragment(
                        transactionCallback,
                        args
                    )

                    else -> proceedWithPaymentMethod(transactionCallback, paymentOption!!, paymentMethod!!)
                }
            }

            // In this class the debit account dialog is opened only from handlePaymentMethods,
            // after paymentMethod and paymentOption were stored, which the !! below relies on.
            PaymentFragmentType.SelectDebitAccountFragment -> {
                // The debit account answer skips the amount override and additional data checks
                // and goes straight to processing.
                cardAccountType = args.getSerializable(IxvazaConstants.CARD_ACCOUNT_TYPE) as String?
                proceedWithPaymentMethod(transactionCallback, paymentOption!!, paymentMethod!!)
            }

            else -> {
                // Either value may be absent from the bundle, leaving the field null; a null DNI
                // is sent as is and a null CVV leaves pinData unchanged.
                dni = args.getSerializable(IxvazaConstants.KEY_DNI) as String?
                cvv = args.getSerializable(IxvazaConstants.KEY_CVV) as String?
                proceedWithPaymentMethod(transactionCallback, paymentOption!!, paymentMethod!!)
            }
        }
    }


    // region Private helpers
    /**
     * Obtiene todos los métodos de pago disponibles.
     */
    private fun startTransactionFlow(callback: TransactionCallback) {
        // The loader gets the Suspended wallet state and the reader model id; its callback hands
        // the list to handlePaymentMethods or maps failures onto the TransactionCallback.
        PaymentMethodsLoader(
            loginData.user.userId,
            operationTotal,
            cardData,
            WalletState.ActiveState.Suspended,
            readerData!!.model.id,
            context,
            object : PaymentMethodsLoader.Callback {
                override fun onPaymentMethodsLoaded(methods: ArrayList<PaymentMethod>) {
                    handlePaymentMethods(methods, callback)
                }

                override fun onError(errorMessage: String) {
                    // A loader failure is reported as a processing request error with a fixed
                    // TlvResponse, so the caller receives it through the same method as online
                    // processing errors.
                    callback.onProcessingRequestError(
                        errorMessage, TlvResponse("", "8A025A33")
                    )
                }

                override fun onExpiredSession() {
                    callback.onSessionExpired()
                }
            }).start()
    }



    /**
     * Handles the list of payment methods loaded from the server.
     * Shows either a selection dialog or proceeds directly with the single option.
     */
    private fun handlePaymentMethods(
        paymentMethods: ArrayList<PaymentMethod>,
        callback: TransactionCallback
    ) {
        // Base bundle shared by every screen this method can open, carrying login, card, reader
        // and cart.
        val bundle = Bundle().apply {
            putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData)
            putSerializable(IxvazaConstants.KEY_READER_DATA, readerData)
            putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart)
        }

        // With exactly one method holding exactly one option there is nothing to choose, so the
        // selection is stored directly; one method with two options goes to the dialog instead.
        if (paymentMethods.size == 1 && paymentMethods[0].paymentOptions.size == 1) {
            val method = paymentMethods[0]
            val paymentOptionSelected = method.paymentOptions[0]
            paymentMethod = method
            paymentOption = paymentOptionSelected
            when {
                // Debit account selection needs the configuration flag and a non-credit card, and
                // it is tried before the amount override and additional data; its answer returns
                // through the SelectDebitAccountFragment branch.
                appConfiguration.transactionConfiguration.isDebitAccountSelectionEnabled()
                        && !method.usedCardIsCreditCard -> {
                    bundle.putSerializable(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true)
                    callback.show(
                        PaymentFragmentType.SelectDebitAccountFragment, bundle
                    )
                }

                // needsAmountOverride reads the paymentOption field, so the assignments above must
                // come before this check.
                needsAmountOverride() -> {
                    callback.onMustOverrideTransactionWithNewAmount(
                        paymentOptionSelected.calculateTotal(
                            operationTotal
                        ), cardData
                    )
                }

                appConfiguration.hasClientDNIInput || isCvvRequired() -> {
                    showAdditionalDataFragment(callback, bundle)
                }

                else -> {
                    proceedWithPaymentMethod(callback, paymentOptionSelected, method)
                }
            }
        } else {
            // With several choices, the dialog receives the full list and the cart base from
            // facturator, not operationTotal; its answer returns through the
            // SelectPaymentOptionDialogFragment branch.
            bundle.apply {
                putBoolean(IxvazaConstants.KEY_USE_OWN_TOOLBAR, true)
                // Set to false for the selection dialog; the success intent later sets the same
                // key to true.
                putBoolean("openpay.intent.send_receipt", false)
                putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY, paymentMethods)
                putSerializable(
                    IxvazaConstants.KEY_AMOUNT, facturator.calculateCartBase(saleCart)
                )
            }
            callback.show(
                PaymentFragmentType.SelectPaymentOptionDialogFragment, bundle
            )
        }
    }

    /** Navigates to the additional data collection screen (DNI when DNI input is enabled, CVV when required). */
    private fun showAdditionalDataFragment(
        callback: TransactionCallback,
        bundle: Bundle
    ) {
        // Keys are added to the caller's bundle, so entries put earlier survive and entries with
        // the same names are overwritten.
        bundle.apply {
            putSerializable(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, true)
            putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart)
            putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData)
            putSerializable(IxvazaConstants.KEY_READER_DATA, readerData)
            // The DNI flag is always written, true or false, while the CVV flag is written only
            // when a CVV is required.
            putBoolean("PaymentAdditionalDataFragment.IS_DNI_REQUIRED", appConfiguration.hasClientDNIInput)
            if (isCvvRequired()) putBoolean(
                "PaymentAdditionalDataFragment.IS_CVV_REQUIRED", true
            )
            // The length is sent only when the method gives a nonzero length; null or 0 leaves the
            // key out. The && chain stops before the !! when isCvvRequired is false.
            if (isCvvRequired()
                && paymentMethod!!.securityCodeLength != null
                && paymentMethod!!.securityCodeLength != 0
            ) {
                val securityCodeLength = paymentMethod!!.securityCodeLength
                putInt(
                    "PaymentAdditionalDataFragment.CVV_LENGTH", securityCodeLength!!
                )
            }
        }
        callback.show(PaymentFragmentType.PaymentAdditionalDataFragment, bundle)
    }

    /** Processes the payment - always gets location first. */
    private fun proceedWithPaymentMethod(
        callback: TransactionCallback,
        paymentOptionSelected: Installment2,
        method: PaymentMethod,
    ) {
        // Stored back into the fields because requestLocationAndProcess and
        // getSuccessPaymentIntent read the fields, not these parameters.
        paymentOption = paymentOptionSelected
        paymentMethod = method
        // This path always sends the third flag as false, and the DNI the additional data screen
        // collected. `processWithLocation` sends true and the same DNI.
        requestLocationAndProcess(
            callback, ExtraDataSerializer(
                null, null, false, null, dni, null, null, cardAccountType
            )
        )
    }


    /**
     * Requests the current location and then starts the online
     * processing pipeline with the given extra data.
     */
    private fun requestLocationAndProcess(
        callback: TransactionCallback,
        extraData: ExtraDataSerializer
    ) {
        // Processing begins only inside the location callback; a null location is passed on
        // unchanged, and paymentOption is read when the callback runs, not when it is registered.
        locationProvider.getLocation { optionalLocation: Location? ->
            processOnline(paymentOption!!, callback, optionalLocation, extraData)
        }
    }





    /**
     * Called through completeOperation as a function reference; it needs onlineResponse from an
     * approval and non-null paymentOption, paymentMethod and cardData. The amount shown is the
     * server total, while analytics reports operationTotal.
     */
    private fun getSuccessPaymentIntent(): Intent {
        val operationId =
            onlineResponse!!["id"].asInt
        val operationAmount = MaterialMoney(
            onlineResponse!!["total"].asDouble,
            loginData.subsidiary.currency
        )
        val operationTotalString = MaterialMoneyHelper.asString(operationAmount)
        val cardHolderName =
            onlineResponse!!["cardHolderName"].asString
        val issuerImageUrl =
            onlineResponse!!["issuerImageUrl"].asString
        // The signature screen shows only the last four characters, so a pan ending in "1234"
        // shows "1234"; the pan must be at least four characters long.
        val pan = onlineResponse!!["pan"].asString
        val installmentLabel = paymentOption!!.getLabel(operationAmount)
        val intent: Intent

        if (needsSignature(onlineResponse!!)) {

            val signatureData = MaterialSignatureViewData(
                context.getString(R.string.client_signature),
                operationTotalString,
                cardHolderName,
                context.getString(R.string.signature_terms),
                issuerImageUrl,
                pan.substring(pan.length - 4),
                installmentLabel,
                R.color.z_black
            )
            // Subsidiaries that require document input open the injected activity class instead of
            // the signature screen; both receive the same signature model.
            intent = if (loginData.subsidiary.requiresDocumentInput()) {
                Intent(context, inputDocumentActivityClass)
            } else {
                Intent(context, MaterialSignatureActivity::class.java)
            }
            intent.putExtra("key_signature_model", signatureData)
        } else {
            // When no signature is needed the flow goes straight to the receipt screen.
            intent = Intent(context, SuccessAndSendReceiptActivity::class.java)
        }
        intent.apply {
            putExtra("openpay.intent.send_receipt", true)
            putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            putExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT, operationAmount)
            // This is the local id read from the response, not the operationId field.
            putExtra(IxvazaConstants.KEY_OPERATION_ID, operationId)
            putExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY, cardData)
            if (externalReferenceNumber != null) {
                putExtra(IxvazaConstants.KEY_SDK_EXT_REF, externalReferenceNumber)
            }
            // The sdk object is forwarded as JSON text, and only when the response has it.
            if (onlineResponse!!.has("sdk")) {
                putExtra("com.ixvaza.sdk_response", onlineResponse!!["sdk"].toString())
            }
        }

        // The sale event is logged each time this intent is built, using the cart total rather
        // than the server total.
        analyticsLogger.logEvent(
            SuccessfulSaleEvent.Builder()
                .withTotalAmount(operationTotal.amountOrZero)
                .withCurrency(Currency.getAlphabeticCode(operationTotal.currency.code))
                .withItems(saleCart.toAnalyticsItemList())
                .withTransactionId(operationId.toString())
                .withPaymentMethod(paymentMethod!!.name)
                .withReadMethod(cardData!!.cardDataType)
                .withInstallments(paymentOption?.installments)
                .withInterestInstallments(paymentOption?.hasInterest(operationTotal))
                .withUserEmail(loginData.user.email)
                .build()
        )
        return intent
    }

    // region Signature / receipt logic

    private fun needsSignature(onlineProcessResponse: JsonObject): Boolean {
        // With the reader verdict enabled and EMV tags present, the card's CVM result replaces the
        // default verdict computed below.
        val useReaderCvmVerdict = appConfiguration.transactionConfiguration.useReaderCvmVerdict()

        val isEmvDataAvailable = cardData!!.hasEmvTags()
        val cvmRequiresSignature = cardData!!.hasValidCvm
        val cvm = requiresCardholderVerification()
        val isQps = isQpsAuthentication(onlineProcessResponse)
        // Default verdict: a signature is needed only when the sale was neither QPS nor
        // cardholder-verified. For example, no QPS and no PIN gives true, while a PIN gives false.
        var result = !isQps && !cvm

        if (useReaderCvmVerdict) {
            result = needSignatureReader(isEmvDataAvailable, cvmRequiresSignature, result)
        }

        // Every input and the final verdict are logged together under one child context, so a
        // signature decision can be traced afterwards.
        logContext.start("needSignature") {
            withChild {
                log("Use Reader Cvm Verdict? $useReaderCvmVerdict")
                log("cardData.isEmvDataAvailable? $isEmvDataAvailable")
                log("cvmRequiresSignature? $cvmRequiresSignature")
                log("Pin asked? $cvm")
                log("AuthenticationType QPS? $isQps")
                log("Needs signature? $result")
            }
        }

        return result
    }



    /**
     * The third argument is only the default verdict from needsSignature; for example, dataEmv
     * false returns it unchanged, while dataEmv true returns cvmRequiresSignature instead.
     */
    private fun needSignatureReader(
        dataEmv: Boolean,
        cvmRequiresSignature: Boolean,
        qpsRequiresSignature: Boolean
    ): Boolean {
        return if (!dataEmv) qpsRequiresSignature
        else cvmRequiresSignature
    }



    // region Helper predicates

    // EMV
    private fun requiresCardholderVerification(): Boolean {
        // Either secondary track data or a PIN CVM counts as verification, which clears the
        // default signature requirement.
        return cardData!!.hasSecondaryTrackData() || cardData!!.emvData.isPinCvm()
    }

    /**
     * A CVV is asked only for swiped cards whose method requires a security code; it is false
     * while the method or card is unset.
     */
    private fun isCvvRequired(): Boolean {
        return paymentMethod != null && paymentMethod!!.requiresSecurityCode && cardData != null && cardData!!.isSwipe
    }

    /**
     * Example: a chip card (isSwipe false) with an interest-bearing option gives true; a swiped
     * card gives false whatever the option; a missing card or option counts as false.
     */
    private fun needsAmountOverride(): Boolean {
        val isSwipe = cardData?.isSwipe ?: false
        val hasInterest = paymentOption?.hasInterest(operationTotal) ?: false
        return !isSwipe && hasInterest
    }

    companion object

    /**
     * Gson returns null for a missing key, which gives false; the value is compared
     * case-insensitively using Locale.ROOT.
     */
    private fun isQpsAuthentication(onlineProcessResponse: JsonObject): Boolean {
        return (onlineProcessResponse["authenticationType"] != null
                && onlineProcessResponse["authenticationType"].asString.lowercase(
            Locale.ROOT
        ) == "qps")
    }

    private fun processOnline(
        options: Installment2,
        callback: TransactionCallback,
        location: Location?,
        extraData: ExtraDataSerializer
    ) {
        // EMV support is judged from the reader and the subsidiary's terminal configuration group,
        // then given to the reader serializer.
        val hasEmv = readerData!!.hasEmvSupport(loginData.subsidiary.terminalConfigurationGroup)
        // The CVV travels in the card's pinData field, so it must be set before
        // PaymentCardDataSerializer reads the card.
        if (cvv != null) cardData!!.pinData = cvv
        // Sends user with location, card, cart, reader, the method serializer built from the
        // chosen option, and the extra data in one request; every outcome comes back through the
        // object below.
        ProcessCallback.processOnline(
            PaymentUserDataSerializer(loginData, location),
            PaymentCardDataSerializer(cardData!!, loginData),
            PaymentCartSerializer(
                moneyRounder,
                saleCart,
                loginData,
                facturator,
                false // isText
            ),
            PaymentReaderDataSerializer(readerData!!, hasEmv),
            paymentMethodDataSerializerFn(options),
            extraData,
            context,
            object : OnlineProcessCallback {
                // Stores the id and full response for onChipCardCompleted and
                // getSuccessPaymentIntent, then tells the caller to finish the chip flow.
                override fun onOnlineApproved(responseJson: JsonObject, optionalTlvResponse: TlvResponse?) {
                    logContext.log("OnlineProcess: Online approved")
                    operationId = responseJson["id"].asInt
                    onlineResponse = responseJson
                    callback.onlineApprovedWith(cardData, optionalTlvResponse)
                }
                override fun onPaymentFailed(issuerCode: String?, issuerDescription: String?) { /* not used in this flow */ }
                override fun onAmountLimitRequired() {
                    logContext.log("OnlineProcess: Amount limit required")
                    // Both limit outcomes end the flow with an OK result, a flag extra and request
                    // code 100; only the flag key differs.
                    callback.finishAndGoBackWithResultOk(
                        Intent().apply {
                            putExtra(IxvazaConstants.KEY_LIMIT_AMOUNT_REACHED, true)
                        },
                        100
                    )
                }
                override fun onQuickPaymentRejected(message: String) {
                    logContext.log("OnlineProcess: Quick payment rejected")
                    // The caller receives the card data along with the rejection message.
                    callback.onQuickPaymentRejected(message, cardData!!)
                }
                override fun onTransactionLimitReached() {
                    logContext.log("OnlineProcess: Transaction limit reached")
                    callback.finishAndGoBackWithResultOk(
                        Intent().apply {
                            putExtra(IxvazaConstants.KEY_LIMIT_TRANSACTIONS_REACHED, true)
                        },
                        100
                    )
                }
                override fun onPeiTokenRequired() {
                    logContext.log("OnlineProcess: PEI token required")
                    callback.onPeiTokenRequired()
                }
                override fun onPossibleDuplicateTransactionError(message: String) {
                    logContext.log("OnlineProcess: Possible duplicated transaction")
                    callback.onPossibleDuplicateTransactionError(message)
                }
                // Logged and forwarded with the same arguments; the session and key expiry
                // outcomes below are forwarded the same way.
                override fun onProcessingRequestError(errorMessage: String, tlvResponse: TlvResponse?) {
                    logContext.log("OnlineProcess: Processing request error")
                    callback.onProcessingRequestError(errorMessage, tlvResponse)
                }
                override fun onSessionExpired(){
                    logContext.log("OnlineProcess: Session expired")
                    callback.onSessionExpired()
                }

                override fun onTransactionKeyExpired() {
                    logContext.log("OnlineProcess: Transaction Key expired")
                    callback.onTransactionKeyExpired()
                }
            })
    }

    override fun onChipCardCompleted(
        success: Boolean,
        chipCard: CardData,
        tlvResponse: String?,
        callback: CompletionCallback
    ) {
        // The stored id may be null if no approval was recorded; getSuccessPaymentIntent is passed
        // uncalled, so completeOperation decides whether the success screen is built.
        paymentProcessor.completeOperation(
            operationId,
            success,
            tlvResponse,
            chipCard,
            loginData,
            context,
            ::getSuccessPaymentIntent,
            callback
        )
        // Reset after the call returns, so a later completion does not reuse this operation's id.
        operationId = null
    }


    /**
     * Does not set paymentOption, so requestLocationAndProcess relies on an option already chosen
     * by an earlier pass through this flow.
     */
    override fun processWithLocation(transactionCallback: TransactionCallback ) {
        requestLocationAndProcess(
            transactionCallback, ExtraDataSerializer(
                null, null, true, null, dni, null, null, cardAccountType
            )
        )
    }

}
