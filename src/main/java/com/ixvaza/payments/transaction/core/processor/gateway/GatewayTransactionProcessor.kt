/*
 * Defines a base processor that turns a card read into a gateway request, sends it, and later
 * confirms or reverses that request. process asks the subclass to build the request object, hands
 * it to makeApiCall, and on success stores the card, device, reader info and the transaction
 * data's refNumber. acknowledgeOperation and reverseOperation read that stored state, so they
 * reach the gateway only after a successful process; before that, they return an error LiveData.
 * Subclasses supply the request type, the processing call, the confirm call and the reverse call,
 * while the shared data handler fills the common request fields.
 */
package com.ixvaza.payments.transaction.core.processor.gateway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.reader.DeviceType
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.services.core.resource.ServiceError
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.doWhenSuccess
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.cps.utils.operations.mapWhenError
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.others.dates.toStringZZFormat
import com.ixvaza.payments.transaction.model.ReversalReason
import com.ixvaza.payments.transaction.model.TransactionAckError
import com.ixvaza.payments.transaction.model.TransactionProcessorError
import com.ixvaza.payments.transaction.model.gateway.GwConfirmation
import com.ixvaza.payments.transaction.model.gateway.GwReversal
import com.ixvaza.payments.transaction.model.gateway.GwReversalResponse
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataItem
import com.ixvaza.payments.transaction.model.gateway.GwSensitiveDataScheme
import com.ixvaza.payments.transaction.processor.TransactionProcessor
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import com.ixvaza.payments.transaction.processor.operation.TransactionProcessorResult
import com.ixvaza.reader.model.card.TransactionCard
import java.util.TimeZone

/**
 * Method is the request object that a subclass builds from the card read, and Response is the
 * gateway success payload carried inside TransactionProcessorResult.
 */
internal abstract class GatewayTransactionProcessor<Method, Response>(
    private val transactionData: GatewayTransactionData,
    private val timeZone: TimeZone,
    private val dataHandler: GatewayTransactionDataHandler
) : TransactionProcessor<Response> {
    init {
        // The handler receives the transaction data before any request is built, because
        // createdMethodObject implementations and buildReversal read the key, merchant, context
        // and date through its getters.
        dataHandler.setTransactionData(transactionData)
    }

    /**
     * These four fields are written together, and only from the success path of process.
     * acknowledgeOperation needs just previousRefNumber, while reverseOperation needs all four.
     */
    private var previousRefNumber: String? = null
    private var lastDevice: Device? = null
    private var lastReaderInfo: ReaderInfo? = null
    private var lastTransactionCard: TransactionCard? = null

    protected abstract fun createdMethodObject(
        device: Device,
        readerInfo: ReaderInfo,
        transactionCard: TransactionCard
    ): Method

    protected abstract fun makeApiCall(
        method: Method
    ): LiveData<Operation<TransactionProcessorError, TransactionProcessorResult<Response>>>


    override fun process(
        transactionCard: TransactionCard,
        device: Device,
        readerInfo: ReaderInfo
    ): LiveData<Operation<TransactionProcessorError, TransactionProcessorResult<Response>>> {
        return try {
            // An Unknown device throws IllegalArgumentException. The catch below handles only
            // InvalidProcessorDataExceptions, so this exception reaches the caller rather than
            // becoming an error LiveData.
            when (device.type) {
                DeviceType.Unknown -> throw IllegalArgumentException("Otros lectores no soportados")
                else -> {
                    // An InvalidProcessorDataExceptions thrown while the subclass builds the
                    // request or starts the call is turned into an InvalidData error LiveData
                    // below.
                    makeApiCall(
                        createdMethodObject(device, readerInfo, transactionCard)
                    ).doWhenSuccess {
                        // The stored values change only through this success block, so a failed
                        // call leaves the values from an earlier successful process in place.
                        lastTransactionCard = transactionCard
                        // The reference number comes from the transaction data, not from the
                        // gateway response, and later becomes the parent reference for
                        // confirmation and reversal.
                        previousRefNumber = transactionData.refNumber
                        lastDevice = device
                        lastReaderInfo = readerInfo
                    }
                }
            }

        } catch (exceptions: InvalidProcessorDataExceptions) {
            MutableLiveData<Operation<TransactionProcessorError, TransactionProcessorResult<Response>>>().apply {
                val error = TransactionProcessorError.InvalidData(
                    ReaderResponse.offlineDenied(),
                    exceptions.message
                )
                postError(error)
            }
        }
    }


    protected abstract fun confirm(confirmation: GwConfirmation): LiveData<Operation<TransactionAckError, Unit>>

    /**
     * The LiveData starts as Loading and serves only as the fallback. When a previous reference
     * number exists, confirm's LiveData is returned instead and the fallback is discarded.
     */
    override fun acknowledgeOperation(): LiveData<Operation<TransactionAckError, Unit>> =
        MutableLiveData<Operation<TransactionAckError, Unit>>(Operation.Loading()).let { fallBackError ->
            previousRefNumber?.let {
                confirm(
                    GwConfirmation(
                        transactionData.applicationKey,
                        it
                    )
                )
            }
                ?: fallBackError.apply {
                    // postValue delivers asynchronously on the main thread, so observers can first
                    // see Loading and then this Error.
                    postValue(Operation.Error(TransactionAckError("No previous success response found")))
                }
        }

    override fun reverseOperation(
        reason: ReversalReason,
        encryptedData: EncryptedData?
    ): LiveData<Operation<TransactionAckError, Unit>> {
        // Copying the mutable properties into locals lets Kotlin smart-cast them to non-null types
        // after the check below, which it cannot do on var properties.
        val previousRefNumber = previousRefNumber
        val lastDevice = lastDevice
        val lastReaderInfo = lastReaderInfo
        val lastTransactionCard = lastTransactionCard

        return if (previousRefNumber != null && lastDevice != null && lastReaderInfo != null && lastTransactionCard != null) {
            executeReversal(
                buildReversal(
                    previousRefNumber, lastDevice, lastTransactionCard, lastReaderInfo,
                    transactionData.terminalId, reason, timeZone, encryptedData
                )
            )
        } else {
            // Here the error is set through the constructor, so it is the initial value;
            // acknowledgeOperation instead posts its error after a Loading value.
            MutableLiveData<Operation<TransactionAckError, Unit>>(
                Operation.Error(
                    TransactionAckError(
                        "No previous success response found"
                    )
                )
            )
        }
    }

    private fun buildReversal(
        parentRefNumber: String,
        device: Device,
        transactionCard: TransactionCard,
        readerInfo: ReaderInfo,
        terminalId: String,
        reason: ReversalReason,
        timeZone: TimeZone,
        reversalData: EncryptedData?
    ): GwReversal {

        // The when is an exhaustive expression over ReversalReason, so adding a reason without a
        // matching gateway reason stops compilation.
        val gwReason: GwReversal.Reason = when (reason) {
            ReversalReason.ChipDecline -> GwReversal.Reason.ChipDecline
            ReversalReason.InvalidResponse -> GwReversal.Reason.InvalidResponse
            ReversalReason.ProcessorTimeout -> GwReversal.Reason.ProcessorTimeout
            ReversalReason.Timeout -> GwReversal.Reason.Timeout
        }

        // Context, date and payment method are fetched from the handler again at reversal time
        // rather than copied from the original request. The reversal's own reference is derived
        // from the parent, so parent "R42" becomes "R42_reversal".
        return GwReversal(
            applicationKey = dataHandler.getApplicationKey(),
            context = dataHandler.getContext(readerInfo, transactionCard),
            date = dataHandler.getDateTime(),
            merchant = dataHandler.getMerchant(),
            paymentMethod = dataHandler.getPaymentMethod(transactionCard),
            parentRefNumber = parentRefNumber,
            reason = gwReason,
            refNumber = "${parentRefNumber}_reversal",
            terminalId = terminalId,
            timeZone = timeZone.toStringZZFormat(),
            reversalData = reversalData?.let {
                // A null reversalData gives a null list, not an empty one. A non-null
                // EncryptedData whose encryptedData is null throws NullPointerException here.
                val item = GwSensitiveDataItem(
                    GwSensitiveDataItem.Type.CARD_DATA,
                    GwSensitiveDataScheme.DUKPT(it.getKsn(), it.encryptedData!!)
                )
                listOf(item)
            }
        )
    }

    protected abstract fun reverse(reversal: GwReversal): LiveData<Operation<ServiceError, GwReversalResponse>>

    /**
     * ServiceError.Other becomes an error with its message followed by its details, and
     * NotInitialized becomes "Internal error". The reversal response itself is dropped and
     * replaced with Unit.
     */
    private fun executeReversal(reversal: GwReversal): LiveData<Operation<TransactionAckError, Unit>> =
        reverse(reversal)
            .mapWhenError { err ->
                when (err) {
                    is ServiceError.Other -> Operation.Error(TransactionAckError("${err.message} ${err.details}"))
                    is ServiceError.NotInitialized -> Operation.Error(TransactionAckError("Internal error"))
                }
            }
            .mapValueWhenSuccess { }


}
