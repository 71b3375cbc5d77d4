/*
 * Handles the confirmation stage of a card transaction that the reader says must go online.
 * confirm() returns a LiveData that starts as Loading, then publishes a ConfirmTransaction state
 * that carries a confirm callback and a reject callback for the caller to invoke. Confirming runs
 * the caller's confirmation through a type check, an updated-amount check and card-brand
 * resolution, then posts Success with a Confirmation that holds the brand-corrected confirmation.
 * Rejecting tells the reader it could not go online and, once that completes, sets a Rejected
 * error. Each validation failure posts an InvalidParameter error that carries a factory for
 * rebuilding this step with another version.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.function.OneTimeFunction0
import com.ixvaza.cps.utils.function.OneTimeFunction1
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.onComplete
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.AdditionalCardData
import com.ixvaza.payments.transaction.model.CardBrand
import com.ixvaza.payments.transaction.model.transaction.TransactionTotal
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.SupportedCardBrand
import com.ixvaza.reader.model.card.TransactionCard

/**
 * Holds one reader result that must go online, plus the context needed to confirm it. Every
 * constructor value is kept so that stepFactory can rebuild an identical step with a different
 * Version.
 */
internal class ConfirmationStep(
    private val mIsTxAborted: () -> Boolean,
    val version: Version,
    val configurableReader: ConfigurableReader,
    private val readerResult: ReaderResult.MustGoOnline,
    val readerInfo: ReaderInfo,
    private val transactionTotal: TransactionTotal,
    private val transactionType: TransactionType,
    private val logContextFactory: LogContextFactory,
) : TransactionStep {
    /**
     * The step always reports that the transaction may be aborted while it waits for confirmation.
     */
    override fun canAbort(): Boolean = true

    /**
     * The backing field stays private and only the read-only transactionState view is exposed.
     * Only this class can publish the ConfirmTransaction state that holds the callbacks.
     */
    private val mutableTransactionState = MutableLiveData<CardTransactionState.ConfirmTransaction>()
    val transactionState: LiveData<CardTransactionState.ConfirmTransaction>
        get() = mutableTransactionState

    /**
     * Wraps continueConfirmation in a OneTimeFunction1 tied to this step's version. Whatever
     * outcome validation reaches (Success or InvalidParameter) is written into the same operation
     * that confirm() returned.
     */
    private fun <ConfirmationType : CardTransactionConfirmation> createConfirmationCallback(
        operation: MutableLiveData<Operation<ConfirmationError, Confirmation>>
    ): OneTimeFunction1<ConfirmationType, Unit> {
        // The confirmation value comes from the caller. The reader, reader result, reader info and
        // total are this step's own fields, passed down explicitly.
        return OneTimeFunction1(version) { confirmation: ConfirmationType ->
            continueConfirmation(
                operation = operation,
                confirmation = confirmation,
                configurableReader = configurableReader,
                readerResult = readerResult,
                readerInfo = readerInfo,
                transactionTotal = transactionTotal
            ) { populatedObject ->
                operation.postValue(Operation.Success(populatedObject))
            }
        }
    }

    /**
     * Call this on the main thread: the Loading value below uses the LiveData value setter, which
     * Android requires to run on the main thread. Later results arrive through postValue or a
     * main-looper post, so the callbacks may be invoked from other threads.
     */
    fun confirm(): LiveData<Operation<ConfirmationError, Confirmation>> {
        // A MediatorLiveData is used so the reject path can attach the reader's completion
        // LiveData as a source and react to it.
        val operation = MediatorLiveData<Operation<ConfirmationError, Confirmation>>().apply {
            value = Operation.Loading()
        }
        // The reject callback first reports ReaderResponse.unableToGoOnline() back to the reader.
        // It sets the Rejected error only after that reader operation completes, so the caller
        // learns of the rejection after the reader has been told.
        val onReject = OneTimeFunction0(version) {
            // addSource must run on the main thread, while this callback may be called from any thread.
            Handler(Looper.getMainLooper()).post { with(operation) {
                // The observer ignores whether the reader call succeeded or failed. The outcome is
                // Rejected in every case.
                addSource(
                    readerResult.continueWithOnlineResult(ReaderResponse.unableToGoOnline()).onComplete()
                ) {
                    // Ignore result.
                    value = Operation.Error(ConfirmationError.Rejected(configurableReader))
                }
            } }
            // The wrapped block must return Unit to match OneTimeFunction0, and Handler.post
            // returns a Boolean, so Unit is returned explicitly.
            Unit
        }

        // postValue delivers asynchronously, so observers of transactionState may receive this
        // state after confirm() has already returned the operation. The when has no else branch,
        // so it compiles only because Sale, Refund and Cancel cover every TransactionType.
        mutableTransactionState.postValue(
            when (transactionType) {
                // All three branches pass the same card, abort check, reject callback and log
                // context. They differ only in the state subtype, and that subtype tells the
                // caller which confirmation type it must supply.
                TransactionType.Sale -> CardTransactionState.ConfirmTransaction.Sale(
                    isTxAborted = mIsTxAborted,
                    cardData = readerResult.card,
                    confirmFn = createConfirmationCallback(operation),
                    rejectFn = onReject,
                    logContextFactory = logContextFactory
                )

                // Only the branch that matches is evaluated, so createConfirmationCallback runs
                // once per confirm() call.
                TransactionType.Refund -> CardTransactionState.ConfirmTransaction.Refund(
                    isTxAborted = mIsTxAborted,
                    cardData = readerResult.card,
                    confirmFn = createConfirmationCallback(operation),
                    rejectFn = onReject,
                    logContextFactory = logContextFactory
                )

                TransactionType.Cancel -> CardTransactionState.ConfirmTransaction.Cancel(
                    isTxAborted = mIsTxAborted,
                    cardData = readerResult.card,
                    confirmFn = createConfirmationCallback(operation),
                    rejectFn = onReject,
                    logContextFactory = logContextFactory
                )
            }
        )
        // The operation is returned while it is still Loading. Success or an error is written into
        // it later, when the caller invokes a callback.
        return operation
    }

    // Builds a copy of this step for another version
    private val stepFactory: (Version) -> ConfirmationStep = { version ->
        ConfirmationStep(
            mIsTxAborted = mIsTxAborted,
            version = version,
            configurableReader = configurableReader,
            readerResult = readerResult,
            readerInfo = readerInfo,
            transactionTotal = transactionTotal,
            transactionType = transactionType,
            logContextFactory = logContextFactory
        )
    }

    /**
     * Order matters here. The type check runs first, so validateAmountForCardMode only ever sees a
     * confirmation that matches transactionType. Brand resolution runs last. Each failing check
     * has already posted its own error, so returning early keeps onSuccess from being called and
     * posting a second value.
     */
    private fun continueConfirmation(
        operation: MutableLiveData<Operation<ConfirmationError, Confirmation>>,
        confirmation: CardTransactionConfirmation,
        configurableReader: ConfigurableReader,
        readerResult: ReaderResult.MustGoOnline,
        readerInfo: ReaderInfo,
        transactionTotal: TransactionTotal,
        onSuccess: (Confirmation) -> Unit,
    ) {
        // Returns early when the confirmation's subtype does not match the step's transaction
        // type.
        if (!validateTransactionType(operation, confirmation)) return
        // Returns early when a Sale sets updatedAmount on a card that was not swiped.
        if (!validateAmountForCardMode(operation, confirmation)) return

        // The card comes from the readerResult parameter. createConfirmationCallback passes the
        // step's own readerResult, so this is the card the reader actually read.
        val card = readerResult.card
        resolveCardBrand(
            operation = operation,
            confirmation = confirmation,
            card = card,
        ) { cardBrand ->
            val newConfirmation = copyWithCardBrand(confirmation, cardBrand)
            // The resulting Confirmation carries the brand-corrected copy, not the caller's
            // original object.
            val readerResultContinueConfirmation = Confirmation(
                confirmation = newConfirmation,
                configurableReader = configurableReader,
                readerResult = readerResult,
                readerInfo = readerInfo,
                transactionTotal = transactionTotal,
            )
            onSuccess(readerResultContinueConfirmation)
        }
    }

    /**
     * Builds a new confirmation of the same subtype with every field copied, replacing only
     * cardBrand inside AdditionalCardData. A field added to a subtype must also be copied here, or
     * it is lost at this step. The when has no else branch, so these three cases cover every
     * CardTransactionConfirmation subtype.
     */
    private fun copyWithCardBrand(
        confirmation: CardTransactionConfirmation,
        cardBrand: CardBrand
    ): CardTransactionConfirmation =
        when (confirmation) {
            is CardTransactionConfirmation.Cancel -> {
                // The isFallback property is passed on as the fallbackEnabled constructor
                // argument.
                CardTransactionConfirmation.Cancel(
                    merchant = confirmation.merchant,
                    establishment = confirmation.establishment,
                    ticketNumber = confirmation.ticketNumber,
                    terminalId = confirmation.terminalId,
                    fallbackEnabled = confirmation.isFallback,
                    refNumber = confirmation.refNumber,
                    additionalCardData = AdditionalCardData(
                        cardBrand = cardBrand,
                        cardType = confirmation.additionalCardData.cardType,
                        cvv = confirmation.additionalCardData.cvv
                    ),
                    parentRefNumber = confirmation.parentRefNumber,
                    authToken = confirmation.authToken,
                    timeZone = confirmation.timeZone,
                    externalData = confirmation.externalData,
                    accountType = confirmation.accountType,
                    applicationKey = confirmation.applicationKey,
                )
            }

            is CardTransactionConfirmation.Refund -> {
                // Refund copies the same fields as Cancel, including parentRefNumber.
                CardTransactionConfirmation.Refund(
                    merchant = confirmation.merchant,
                    establishment = confirmation.establishment,
                    ticketNumber = confirmation.ticketNumber,
                    terminalId = confirmation.terminalId,
                    fallbackEnabled = confirmation.isFallback,
                    refNumber = confirmation.refNumber,
                    additionalCardData = AdditionalCardData(
                        cardBrand = cardBrand,
                        cardType = confirmation.additionalCardData.cardType,
                        cvv = confirmation.additionalCardData.cvv
                    ),
                    parentRefNumber = confirmation.parentRefNumber,
                    authToken = confirmation.authToken,
                    timeZone = confirmation.timeZone,
                    externalData = confirmation.externalData,
                    accountType = confirmation.accountType,
                    applicationKey = confirmation.applicationKey,
                )
            }

            is CardTransactionConfirmation.Sale -> {
                // Sale has no parentRefNumber. Instead it also carries installments, paymentPlan
                // and updatedAmount.
                CardTransactionConfirmation.Sale(
                    merchant = confirmation.merchant,
                    establishment = confirmation.establishment,
                    ticketNumber = confirmation.ticketNumber,
                    terminalId = confirmation.terminalId,
                    fallbackEnabled = confirmation.isFallback,
                    refNumber = confirmation.refNumber,
                    additionalCardData = AdditionalCardData(
                        cardBrand = cardBrand,
                        cardType = confirmation.additionalCardData.cardType,
                        cvv = confirmation.additionalCardData.cvv
                    ),
                    authToken = confirmation.authToken,
                    installments = confirmation.installments,
                    paymentPlan = confirmation.paymentPlan,
                    timeZone = confirmation.timeZone,
                    externalData = confirmation.externalData,
                    updatedAmount = confirmation.updatedAmount,
                    accountType = confirmation.accountType,
                    applicationKey = confirmation.applicationKey,
                )
            }
        }

    /**
     * Chooses the brand and calls onResolved, or posts an InvalidParameter error and returns
     * without calling it. For example, a caller brand whose getCardBrand differs from a
     * reader-detected MASTERCARD is rejected. If the reader reports UNKNOWN, a caller-provided
     * brand is accepted as is. If the caller gives null and the reader gives UNKNOWN, an error is
     * posted. If the caller gives null and the reader reports a known brand, that brand is mapped
     * to CardBrand, and an error is posted if no mapping exists.
     */
    private fun resolveCardBrand(
        operation: MutableLiveData<Operation<ConfirmationError, Confirmation>>,
        confirmation: CardTransactionConfirmation,
        card: TransactionCard,
        onResolved: (CardBrand) -> Unit
    ) {
        // supportedBrand is what the reader detected on the card. providedBrand is what the caller
        // put in the confirmation.
        val supportedBrand = card.cardBrand
        val providedBrand = confirmation.additionalCardData.cardBrand

        // Each return inside this when exits resolveCardBrand itself, so onResolved runs only when
        // a brand is resolved.
        val resolvedBrand = when {
            providedBrand != null -> {
                // A mismatch counts only when the reader actually identified a brand. With
                // UNKNOWN, the caller's brand is trusted as given.
                if (supportedBrand != SupportedCardBrand.UNKNOWN &&
                    supportedBrand != providedBrand.getCardBrand
                ) {
                    val parameterError =
                        "Parameter cardBrand does not match read card. You can pass null if you want to support multiple brands"
                    operation.postValue(
                        Operation.Error(
                            ConfirmationError.InvalidParameter(
                                configurableReader = configurableReader,
                                message = parameterError,
                                cloneConfirmationStep = stepFactory
                            )
                        )
                    )
                    return
                }
                providedBrand
            }

            // Reached only when the caller passed null. With the reader also reporting UNKNOWN, no
            // source of a brand is left.
            supportedBrand == SupportedCardBrand.UNKNOWN -> {
                val missingBrandError =
                    "Parameter cardBrand is mandatory on magnetic card transactions and EMV transactions using any Reader that isn't Tap To Phone"
                operation.postValue(
                    Operation.Error(
                        ConfirmationError.InvalidParameter(
                            configurableReader = configurableReader,
                            message = missingBrandError,
                            cloneConfirmationStep = stepFactory
                        )
                    )
                )
                return
            }

            else -> {
                // A null result means the reader recognised a brand that has no CardBrand
                // counterpart.
                val remappedBrand = CardBrand.fromSupportedCardBrand(supportedBrand)
                if (remappedBrand == null) {
                    // The message uses the enum constant's name as reported by the reader.
                    val unsupportedBrandError = ConfirmationMessages.unsupportedBrandMessage(supportedBrand.name)
                    operation.postValue(
                        Operation.Error(
                            ConfirmationError.InvalidParameter(
                                configurableReader = configurableReader,
                                message = unsupportedBrandError,
                                cloneConfirmationStep = stepFactory
                            )
                        )
                    )
                    return
                }
                remappedBrand
            }
        }

        // Reached only when one branch above produced a non-null brand.
        onResolved(resolvedBrand)
    }

    /**
     * Returns true when the confirmation subtype matches transactionType. On a mismatch it posts
     * an InvalidParameter error and returns false. For example, a Refund confirmation on a Sale
     * step produces expectedTypeMessage(expected = "Sale", found = "Refund").
     */
    private fun validateTransactionType(
        operation: MutableLiveData<Operation<ConfirmationError, Confirmation>>,
        confirmation: CardTransactionConfirmation,
    ): Boolean {
        // The nested whens cover all nine type pairs. The three matching pairs give null, meaning
        // no error.
        val errorMessage = when (transactionType) {
            TransactionType.Sale -> when (confirmation) {
                is CardTransactionConfirmation.Sale -> null
                is CardTransactionConfirmation.Refund -> ConfirmationMessages.expectedTypeMessage(
                    expected = "Sale",
                    found = "Refund"
                )

                is CardTransactionConfirmation.Cancel -> ConfirmationMessages.expectedTypeMessage(
                    expected = "Sale",
                    found = "Cancel"
                )
            }

            TransactionType.Refund -> when (confirmation) {
                is CardTransactionConfirmation.Sale -> ConfirmationMessages.expectedTypeMessage(
                    expected = "Refund",
                    found = "Sale"
                )

                is CardTransactionConfirmation.Refund -> null
                is CardTransactionConfirmation.Cancel -> ConfirmationMessages.expectedTypeMessage(
                    expected = "Refund",
                    found = "Cancel"
                )
            }

            TransactionType.Cancel -> when (confirmation) {
                is CardTransactionConfirmation.Sale -> ConfirmationMessages.expectedTypeMessage(
                    expected = "Cancel",
                    found = "Sale"
                )

                is CardTransactionConfirmation.Refund -> ConfirmationMessages.expectedTypeMessage(
                    expected = "Cancel",
                    found = "Refund"
                )

                is CardTransactionConfirmation.Cancel -> null
            }
        }

        // A non-null message means a mismatch. The error is posted and the caller stops before any
        // further checks.
        errorMessage?.let {
            operation.postValue(
                Operation.Error(
                    ConfirmationError.InvalidParameter(
                        configurableReader = configurableReader,
                        message = it,
                        cloneConfirmationStep = stepFactory
                    )
                )
            )
            return false
        }

        return true
    }

    /**
     * Returns false after posting an error when a Sale sets updatedAmount and the card was read in
     * any mode other than Swipe. Refund and Cancel have no updatedAmount, so they always pass.
     */
    private fun validateAmountForCardMode(
        operation: MutableLiveData<Operation<ConfirmationError, Confirmation>>,
        confirmation: CardTransactionConfirmation
    ): Boolean {
        if (confirmation !is CardTransactionConfirmation.Sale) {
            return true
        }

        // The read mode is taken from the reader result's card, not from anything in the
        // confirmation.
        val card = readerResult.card
        // A null updatedAmount passes for every read mode. A non-null updatedAmount passes only
        // for Swipe. For example, an updatedAmount on a card read by another mode is rejected with
        // that mode's name in the message.
        if (confirmation.updatedAmount != null && card.mode != CardReadMode.Swipe) {
            operation.postValue(
                Operation.Error(
                    ConfirmationError.InvalidParameter(
                        configurableReader = configurableReader,
                        message = ConfirmationMessages.unsupportedAmountMessage(card.mode.name),
                        cloneConfirmationStep = stepFactory
                    )
                )
            )
            return false
        }

        return true
    }

    /**
     * Only the total and the transaction type are printed. The reader, the card and the callbacks
     * are left out.
     */
    override fun toString(): String {
        return "${ConfirmationStep::class.simpleName}(transactionTotal=$transactionTotal, " +
            "transactionType=$transactionType)"
    }

    /**
     * Builds the text for the InvalidParameter errors posted by the validation methods above.
     */
    private object ConfirmationMessages {
        fun unsupportedBrandMessage(brand: String): String =
            "Unsupported TransactionCardBrand: $brand"

        fun expectedTypeMessage(expected: String, found: String): String =
            "SDKConfirmation.$expected expected for a Sale transaction. " +
                "Received SDKConfirmation.$found"

        fun unsupportedAmountMessage(mode: String): String =
            "Parameter updatedAmount not supported on $mode transactions"
    }
}
