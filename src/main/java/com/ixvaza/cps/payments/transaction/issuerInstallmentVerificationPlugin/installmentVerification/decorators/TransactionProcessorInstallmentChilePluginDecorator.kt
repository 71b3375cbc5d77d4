/*
 * Puts an issuer installment check in front of a gateway sale processor and otherwise passes calls
 * straight through to it. `process` builds a sale from the shared `GatewayTransactionDataHandler`
 * and derives a reference number from it. It sends a validation request to
 * `InstallmentRepository`, then gives the response to `InstallmentVerificationCallback` to accept
 * or refuse. Only then does it run the wrapped processor. Each stage returns a `LiveData` of
 * `Operation` whose value is posted later from a coroutine on the injected scope, and the stages
 * are chained with `switchMapWhenSuccess`. The init block must store the sale data on the handler
 * before `process` can build a sale from it.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.decorators

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.InstallmentVerificationCallback
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.InstallmentPaymentPlanSetterContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.SetReferenceNumberContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPaymentPlan
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerificationResponse
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.toGwValidation
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.toVerificationInstallment
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository.InstallmentRepository
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.model.AcceptOrRefuseTransaction
import com.ixvaza.cps.repository.core.RepositoryError
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.cps.utils.operations.switchMapWhenSuccess
import com.ixvaza.payments.transaction.core.processor.gateway.GatewayTransactionDataHandler
import com.ixvaza.payments.transaction.model.ReversalReason
import com.ixvaza.payments.transaction.model.TransactionAckError
import com.ixvaza.payments.transaction.model.TransactionProcessorError
import com.ixvaza.payments.transaction.model.gateway.GwSale
import com.ixvaza.payments.transaction.processor.TransactionProcessor
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import com.ixvaza.payments.transaction.processor.operation.TransactionProcessorResult
import com.ixvaza.reader.model.card.TransactionCard
import util.either.Either
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements `TransactionProcessor<GwSale>` by wrapping another one. Only `process` adds
 * behaviour: the installment check runs first. `acknowledgeOperation` and `reverseOperation` are
 * handed unchanged to `transactionProcessor`.
 */
class TransactionProcessorInstallmentChilePluginDecorator(
    private val transactionProcessor: TransactionProcessor<GwSale>,
    private val installmentVerificationCallback: InstallmentVerificationCallback,
    private val transactionData: GatewayTransactionData.Sale,
    private val installmentRepository: InstallmentRepository,
    private val coroutineScope: CoroutineScope,
    private val timeZone: TimeZone,
    private val callback: SetReferenceNumberContract,
    private val installmentPaymentPlanSetterContract: InstallmentPaymentPlanSetterContract,
    logContextFactory: LogContextFactory,
    private val gateWayTransactionDataHandler: GatewayTransactionDataHandler,

    ) :
    TransactionProcessor<GwSale> {

    /**
     * Shared by every method here. Each `logContext.start` call opens its own section named by
     * `firstMessage`.
     */
    internal val logContext = logContextFactory.getLogContext(
        "TransactionProcessorInstallmentChilePluginDecorator",
        LogLevel.Info, "--------------------------"
    )


    init {
        // Registers the sale data with the handler at construction, because `process` later asks
        // the same handler for the gateway sale through `getGateWaySales`.
        gateWayTransactionDataHandler.setTransactionData(transactionData)

    }

    companion object {
    }

    /**
     * Stores `processNumber` and a payment plan built from the response's installment amount and
     * rate before the user decision is requested, so both are set whether the transaction is later
     * accepted or refused. Returns an empty `LiveData` at once; its value arrives when
     * `verifyInstallment` reports back.
     */
    private fun acceptOrRefuseTransaction(
        response: InstallmentVerificationResponse,
        processNumber: String
    ): LiveData<Operation<TransactionProcessorError, Unit>> {
        callback.setReferenceNumber(processNumber)
        installmentPaymentPlanSetterContract.setPaymentPlan(
            InstallmentPaymentPlan(
                response.installmentVerification.installments.amount,
                response.installmentVerification.installments.rate
            )
        )
        // Values are written with `postValue`/`postSuccess`, which may be called from any thread,
        // because they are set inside a coroutine callback rather than on the caller's thread.
        val liveData = MutableLiveData<Operation<TransactionProcessorError, Unit>>()

        logContext.start(firstMessage = "acceptOrRefuseTransaction") {
            withLowerChild {
                logSensitive("GwInstallmentVerificationResponse", response.toString())
            }
        }

        // The decision is requested inside the injected scope, so cancelling that scope also drops
        // the pending decision.
        coroutineScope.launch {
            installmentVerificationCallback.verifyInstallment(response.toVerificationInstallment()) { acceptOrRefuseTransaction ->
                when (acceptOrRefuseTransaction) {
                    AcceptOrRefuseTransaction.ACCEPT_TRANSACTION -> {
                        logContext.start(firstMessage = "installmentVerificationCallback") {
                            withLowerChild {
                                log("AcceptOrRejectTransaction.AcceptTransaction")
                            }
                        }

                        // Success carries only `Unit`. The next stage in `process` ignores the
                        // value and just continues with the wrapped processor.
                        liveData.postSuccess(Unit)
                    }
                    AcceptOrRefuseTransaction.REFUSE_TRANSACTION -> {
                        logContext.start(firstMessage = "installmentVerificationCallback") {
                            withLowerChild {
                                log("AcceptOrRejectTransaction.RejectTransaction")
                            }
                        }
                        // A refusal becomes an `UnableToGoOnline` error with a fixed
                        // `ReaderResponse` and message. That error stops the chain in `process`
                        // before the wrapped processor runs.
                        liveData.postValue(
                            Operation.Error(
                                TransactionProcessorError.UnableToGoOnline(
                                    ReaderResponse(
                                        ServerTlvResponse("", "8A025A33"), false
                                    ), "Unable to go online"
                                )
                            )
                        )
                    }
                    else -> {

                    }
                }
            }
        }

        return liveData
    }

    /**
     * Sends the sale's validation request with `refNumber` swapped in through `copy`, then logs
     * the raw result. A `Left` is posted as an error mapped by `mapInstallmentVerificationError`,
     * and a `Right` is posted as success carrying the verification response.
     */
    private fun makeVerification(
        sale: GwSale,
        refNumber: String
    ): MutableLiveData<Operation<TransactionProcessorError, InstallmentVerificationResponse>> {
        val liveData =
            MutableLiveData<Operation<TransactionProcessorError, InstallmentVerificationResponse>>()
        coroutineScope.launch {
            val response =
                installmentRepository.makeVerification(sale.toGwValidation().copy(refNumber = refNumber))

            logContext.start(firstMessage = "makeVerification") {
                withLowerChild {
                    logSensitive("GwInstallmentVerificationResponse", response.toString())
                }
            }

            when (response) {
                is Either.Left -> liveData.postValue(Operation.Error(response.value.mapInstallmentVerificationError()))
                is Either.Right -> liveData.postValue(Operation.Success(response.value))
            }
        }

        return liveData
    }

    /**
     * Maps each repository failure kind to its own processor error: authentication to
     * `Unauthorized`, response to `ServerError`, request to `InvalidData`, and IO to
     * `UnableToGoOnline`. Every case carries `ReaderResponse.unableToGoOnline()` and a null
     * message. The `when` has no `else`, so it compiles only while these four cases cover every
     * `RepositoryError`.
     */
    private fun RepositoryError<RemoteError>.mapInstallmentVerificationError(): TransactionProcessorError {
        return when (this) {
            is RepositoryError.Authentication -> TransactionProcessorError.Unauthorized(
                readerResponse = ReaderResponse.unableToGoOnline(),
                message = null
            )

            is RepositoryError.Response -> TransactionProcessorError.ServerError(
                readerResponse = ReaderResponse.unableToGoOnline(),
                message = null
            )

            is RepositoryError.Request -> TransactionProcessorError.InvalidData(
                readerResponse = ReaderResponse.unableToGoOnline(),
                message = null
            )

            is RepositoryError.IO -> TransactionProcessorError.UnableToGoOnline(
                readerResponse = ReaderResponse.unableToGoOnline(),
                message = null
            )
        }
    }

    /**
     * Delegated as is; the installment check adds no acknowledgement step.
     */
    override fun acknowledgeOperation(): LiveData<Operation<TransactionAckError, Unit>> {
        return transactionProcessor.acknowledgeOperation()
    }

    override fun process(
        transactionCard: TransactionCard,
        device: Device,
        readerInfo: ReaderInfo
    ): LiveData<Operation<TransactionProcessorError, TransactionProcessorResult<GwSale>>> {
        // Builds the sale from the data registered in init, using the injected time zone, the
        // reader info and the card.
        val sale = gateWayTransactionDataHandler.getGateWaySales(timeZone, readerInfo, transactionCard)
        // Derives a separate reference for the installment check. For example, a validation
        // `refNumber` of `"ABC123"` becomes `"ABC123_installment"`. This value is both sent to the
        // repository and passed on to `setReferenceNumber`.
        val refNumber = sale.toGwValidation().refNumber + "_installment"

        // The first stage is the repository check. Its success value, the verification response,
        // is fed into the accept-or-refuse stage.
        return makeVerification(sale, refNumber)
            .switchMapWhenSuccess {
                acceptOrRefuseTransaction(it,refNumber)
            }
            .switchMapWhenSuccess {
                // The wrapped processor receives the original card, device and reader info, not
                // the sale built above. It starts only after the installment stage succeeds.
                transactionProcessor.process(transactionCard, device, readerInfo)
            }
    }

    /**
     * Reversal is delegated unchanged; no installment state set here is rolled back.
     */
    override fun reverseOperation(
        reason: ReversalReason,
        encryptedData: EncryptedData?
    ): LiveData<Operation<TransactionAckError, Unit>> {
        return transactionProcessor.reverseOperation(reason, encryptedData)
    }
}
