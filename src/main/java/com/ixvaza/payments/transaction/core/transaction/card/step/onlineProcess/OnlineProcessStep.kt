/*
 * Runs the online stage of a card transaction by sending the card read to the transaction
 * processor, passing the processor's reader response back to the reader through
 * continueWithOnlineResult, and turning the reader's final card decision into an acknowledged
 * success or a reversal. process() is the entry point: a processor failure goes to processError,
 * and a processor success goes through processResult, addResultSources and decideOnReaderResult.
 * Each stage returns LiveData of Operation, and each handler builds its own MediatorLiveData and
 * sets values on it from the callbacks of its sources. Nothing runs until the LiveData returned by
 * process() is observed.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.doWhenCompleted
import com.ixvaza.cps.utils.operations.operationCompleted
import com.ixvaza.cps.utils.operations.operationError
import com.ixvaza.cps.utils.operations.operationSuccess
import com.ixvaza.cps.utils.operations.switchMapWhenError
import com.ixvaza.cps.utils.operations.switchMapWhenSuccess
import com.ixvaza.cps.utils.viewModel.replicate
import com.ixvaza.cps.utils.viewModel.switchMap
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.ReversalReason
import com.ixvaza.payments.transaction.model.TransactionAckError
import com.ixvaza.payments.transaction.model.TransactionProcessorError
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.payments.transaction.processor.TransactionProcessor
import com.ixvaza.payments.transaction.processor.operation.TransactionProcessorResult
import com.ixvaza.reader.model.ReaderResult

/**
 * T is the processor's result data type and C is the confirmation carried into the success
 * payload; readerResult is the MustGoOnline outcome whose card is sent online and whose
 * continuation is resumed afterwards.
 */
class OnlineProcessStep<T, C : CardTransactionConfirmation>(
    private val txProcessor: TransactionProcessor<T>,
    val configurableReader: ConfigurableReader,
    private val readerResult: ReaderResult.MustGoOnline,
    val readerInfo: ReaderInfo,
    val confirmation: C,
    private val logContextFactory: LogContextFactory
) : TransactionStep {

    private val logContext =
        logContextFactory.getLogContext(
            "OnlineProcessStep",
            LogLevel.Info,
            "------------------"
        )

    /**
     * The card is read from the reader result once, at construction, and is what process()
     * submits.
     */
    private val card = readerResult.card

    /**
     * Even when the processor fails, the reader is first given the processor's reader response,
     * and the error is reported only after that continuation settles; the returned LiveData only
     * ever holds Error values.
     */
    private fun processError(error: TransactionProcessorError): LiveData<Operation<OnlineProcessError, TransactionProcessorResult<T>>> {
        logContext.start("OnProcessError") {
            withLowerChild {
                log("Error: $error")
            }
        }
        val continueResult =
            MediatorLiveData<Operation<OnlineProcessError, TransactionProcessorResult<T>>>()
        val onContinueWithReaderResult =
            readerResult.continueWithOnlineResult(error.readerResponse)
        continueResult.addSource(onContinueWithReaderResult) { continueOperation ->
            logContext.start("ContinueWithOnlineResult Emitted") {
                withLowerChild {
                    logSensitive("Operation:", continueOperation)
                }
            }
            // Loading emissions are ignored; the continuation's own success or failure is not
            // inspected, so any settled result triggers the mapped error.
            if (continueOperation is Operation.Loading) {
                // Esperar el resultado
            } else {
                // This local error shadows the parameter. OnlineDeclined keeps its code and
                // processorCode, while the other four cases map to Other factories that carry only
                // the message.
                val error = when (error) {
                    is TransactionProcessorError.OnlineDeclined -> Operation.Error<OnlineProcessError, TransactionProcessorResult<T>>(
                        OnlineProcessError.OnlineDeclined(
                            error.code,
                            error.processorCode,
                            configurableReader,
                            error.message
                        )
                    )
                    is TransactionProcessorError.ServerError -> Operation.Error<OnlineProcessError, TransactionProcessorResult<T>>(
                        OnlineProcessError.Other.serverError(configurableReader, error.message)
                    )
                    is TransactionProcessorError.InvalidData -> Operation.Error<OnlineProcessError, TransactionProcessorResult<T>>(
                        OnlineProcessError.Other.invalidData(configurableReader, error.message)
                    )
                    is TransactionProcessorError.Unauthorized -> Operation.Error<OnlineProcessError, TransactionProcessorResult<T>>(
                        OnlineProcessError.Other.unauthorized(configurableReader, error.message)
                    )
                    is TransactionProcessorError.UnableToGoOnline -> Operation.Error<OnlineProcessError, TransactionProcessorResult<T>>(
                        OnlineProcessError.Other.unableToGoOnline(configurableReader, error.message)
                    )
                }
                continueResult.value = error
            }
        }
        return continueResult
    }

    /**
     * Logs the processor result and hands it, with a fresh mediator, to addResultSources, which
     * does all the wiring.
     */
    private fun processResult(processResult: TransactionProcessorResult<T>): LiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>> {
        logContext.start("OnProcessResult") {
            withLowerChild {
                logSensitive("Result:", processResult)
            }
        }
        val mediator =
            MediatorLiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>>()
        addResultSources(processResult, mediator)

        return mediator
    }

    /**
     * Approved leads to an acknowledgement and Declined leads to a ChipDecline reversal that
     * carries the decision's encryptedData; any other ReaderResult adds no source, so the returned
     * mediator never emits.
     */
    private fun decideOnReaderResult(
        processResult: TransactionProcessorResult<T>,
        readerResult: ReaderResult
    ): LiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>> {
        val mediator =
            MediatorLiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>>()
        if (readerResult is ReaderResult.CardDecision.Approved) {
            // The success and error streams of the same acknowledgement are both sources, so
            // whichever one emits decides the mediator's value.
            val acknowledge = txProcessor.acknowledgeOperation()
            mediator.addSource(acknowledge.operationSuccess()) {
                onAckSuccess(mediator, processResult, readerResult, it)
            }
            mediator.addSource(acknowledge.operationError()) { error ->
                onAckError(mediator, error)
            }
        } else if (readerResult is ReaderResult.CardDecision.Declined) {
            //Reverso
            mediator.addSource(txProcessor.reverseOperation(
                ReversalReason.ChipDecline,
                readerResult.encryptedData
            ).operationCompleted()) { reversed ->
              onReversed(mediator, reversed)
            }
        }
        return mediator
    }

    /**
     * The outcome is offlineDeclined whether the reversal succeeded or failed; the reversal's
     * error message is attached only when it failed and stays null otherwise.
     */
    private fun onReversed(
        mediator: MediatorLiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>>,
        reversed: Operation<TransactionAckError, Unit>
    ) {
        var message: String? = null
        if (reversed is Operation.Error) {
            message = reversed.error.message
        }
        mediator.value = Operation.Error(
            OnlineProcessError.Other.offlineDeclined(
                configurableReader,
                message
            )
        )
    }

    /**
     * A failed acknowledgement is reported as a ServerError carrying the acknowledgement's
     * message, even though the card approved.
     */
    private fun onAckError(
        mediator: MediatorLiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>>,
        error: TransactionAckError
    ) {
        mediator.value = Operation.Error(
            OnlineProcessError.Other(
                OnlineProcessError.Other.Reason.ServerError,
                configurableReader,
                error.message
            )
        )
    }

    /**
     * The cast holds only because decideOnReaderResult calls this method solely in the Approved
     * branch; the Unit value from the acknowledgement is not used.
     */
    private fun onAckSuccess(
        mediator: MediatorLiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>>,
        processResult: TransactionProcessorResult<T>,
        readerResult: ReaderResult,
        it: Unit
    ) {
        mediator.value = Operation.Success(
            OnlineProcessCompletedSuccessfully(
                processResult.data,
                (readerResult as ReaderResult.CardDecision.Approved).card,
                confirmation,
                configurableReader.reader
            )
        )
    }

    /**
     * One reader continuation feeds two branches. If it errors, the transaction is reversed
     * without encrypted data and reported as offlineDeclined with no message. If it succeeds, the
     * decision goes to decideOnReaderResult.
     */
    private fun addResultSources(
        processResult: TransactionProcessorResult<T>,
        mediator: MediatorLiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>>
    ) {
        val readerContinueResult =
            readerResult.continueWithOnlineResult(processResult.readerResponse)

        mediator.addSource(
            readerContinueResult.operationError().switchMap {
                logContext.start("readerContinueResult.error: reversing Operation")
                txProcessor.reverseOperation(ReversalReason.ChipDecline, null)
            }) { reversed ->
            if (reversed is Operation.Loading) {
                logContext.start("Reversing Operation")
            } else {
                logContext.start("Operation Reversed") {
                    withLowerChild {
                        log("Result:", reversed)
                    }
                }
                mediator.value =
                    Operation.Error(
                        OnlineProcessError.Other.offlineDeclined(
                            configurableReader
                        )
                    )
            }
        }
        val decideResult = readerContinueResult.operationSuccess().switchMap {
            decideOnReaderResult(processResult, it)
        }
        // The mediator is passed to replicate with decideResult, which joins the success branch to
        // the same mediator that the error branch above writes to.
        mediator.replicate(decideResult)
    }

    /**
     * Returns false without exception, so this step cannot be aborted.
     */
    override fun canAbort(): Boolean {
        return false
    }

    /**
     * The processor's error or success routes to processError or processResult, and the final
     * completed Operation is logged as sensitive data. The !! throws a NullPointerException if the
     * configured reader has no device.
     */
    fun process(): LiveData<Operation<OnlineProcessError, OnlineProcessCompletedSuccessfully<T, C>>> {
        return txProcessor.process(card, configurableReader.reader.device!!, readerInfo)
            .switchMapWhenError { processError(it) }
            .switchMapWhenSuccess { processResult(it) }
            .doWhenCompleted {
                logContext.logSensitive("Completed:", it)
            }
    }

    /**
     * Returns the bare class name, OnlineProcessStep, without the instance's state.
     */
    override fun toString(): String {
        return OnlineProcessStep::class.simpleName.toString()
    }

}
