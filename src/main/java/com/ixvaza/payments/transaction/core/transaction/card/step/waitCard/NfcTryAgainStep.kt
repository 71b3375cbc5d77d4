/*
 * Retries an NFC card read on the configured reader and turns the outcome into the same result and
 * error types that StartWaitingCardStep uses. tryAgain calls the reader's nfcTryAgain, passes
 * reader errors to toStepError and successful reader results to toCardWaitingResult, so only a
 * MustGoOnline result becomes a StartCardWaitingResult. Both wrappers carry the reader, reader
 * info and read config along, so the caller can continue with them.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.waitCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapWhenError
import com.ixvaza.cps.utils.operations.switchMapWhenSuccess
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.transaction.card.ReadConfig
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class NfcTryAgainStep(
    val version: Version,
    val configurableReader: ConfigurableReader,
    val readerInfo: ReaderInfo,
    private val readConfig: ReadConfig,
) : TransactionStep {
    private val mutableTransactionState = MutableLiveData<CardTransactionState>()
    val transactionState: LiveData<CardTransactionState>
        get() = mutableTransactionState

    /**
     * Returns a MutableLiveData created with its value already set, so the source switched to
     * holds the outcome without waiting on more reader work.
     */
    private fun toCardWaitingResult(readerResult: ReaderResult): LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>> {
        // Unlike StartWaitingCardStep, a MustSelectEmvApp or any other non-online result is not
        // resolved here; it is reported as a read error.
        if (readerResult !is ReaderResult.MustGoOnline) return MutableLiveData(Operation.Error(StartWaitingCardStepError(ReaderError(ReaderErrorType.ReadError), configurableReader, readerInfo, readConfig)))
        // The type check above smart-casts readerResult to ReaderResult.MustGoOnline, which
        // StartCardWaitingResult requires.
        return MutableLiveData(Operation.Success(StartCardWaitingResult(configurableReader, readerResult, readerInfo, readConfig)))
    }

    /**
     * Keeps ReaderResult as the success type so the error fits the same Operation type as the
     * reader's own output.
     */
    private fun toStepError(readerError: ReaderError): Operation.Error<StartWaitingCardStepError, ReaderResult> =
        Operation.Error(StartWaitingCardStepError(readerError, configurableReader, readerInfo, readConfig))

    override fun canAbort(): Boolean = true

    fun tryAgain(): LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>> =
        configurableReader.reader.nfcTryAgain()
            .mapWhenError(::toStepError)
            .switchMapWhenSuccess(::toCardWaitingResult)
}
