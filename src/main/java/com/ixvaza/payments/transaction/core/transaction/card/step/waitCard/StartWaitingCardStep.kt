/*
 * Starts waiting for a card on the configured reader and handles any EMV app choice until the
 * reader asks to go online. A reader request is built once, at construction, from the read config
 * and transaction data. startWaitingCard sends that request, passes reader errors to toStepError
 * and hands successful results to resolveReaderResult. resolveReaderResult either finishes with a
 * StartCardWaitingResult or, for MustSelectEmvApp, posts a SelectEmvApp state on transactionState
 * and returns a MediatorLiveData that is fed once the user's choice comes back through the
 * callback. The reader's answer to that choice goes through resolveReaderResult again, so repeated
 * app selections loop along the same path.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.waitCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.function.OneTimeFunction1
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapWhenError
import com.ixvaza.cps.utils.operations.switchMapWhenSuccess
import com.ixvaza.cps.utils.viewModel.replicate
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.model.transaction.card.ReadConfig
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.ReaderTransactionRequest

internal class StartWaitingCardStep(
    private val mIsTxAborted: () -> Boolean,
    val version: Version,
    val configurableReader: ConfigurableReader,
    val readerInfo: ReaderInfo,
    private val readConfig: ReadConfig,
    private val txData: TransactionData,
    private val logContextFactory: LogContextFactory,
) : TransactionStep {
    private val mutableTransactionState = MutableLiveData<CardTransactionState>()
    val transactionState: LiveData<CardTransactionState>
        get() = mutableTransactionState
    /**
     * Built eagerly when the step is created, so the values are read from readConfig and txData
     * only once, at that moment.
     */
    private val readerTransactionRequest: ReaderTransactionRequest =
        ReaderTransactionRequest.Builder().apply {
            readConfig.readModes.forEach {
                // Only Swipe, Nfc and Chip enable an entry method; any other read mode is ignored.
                when (it) {
                    CardReadMode.Swipe -> withSwipe()
                    CardReadMode.Nfc   -> withNfc()
                    CardReadMode.Chip  -> withChip()
                    else -> {}
                }
            }
            withTransactionType(txData.type)
            withCardInsertionStatus(readConfig.cardInsertionStatus)
            withTimeoutInMillis(readConfig.timeoutInMills)
            // Only the net part of the transaction total is given to the reader as the amount.
            withAmount(readConfig.transactionTotal.net)

        }.build()

    // Asks the user to pick an EMV app and forwards the reader's answer for that choice.
    private fun awaitEmvAppSelection(
        readerResult: ReaderResult.MustSelectEmvApp,
    ): LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>> =
        MediatorLiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>>()
            .also { result ->
                mutableTransactionState.postValue(
                    CardTransactionState.SelectEmvApp(
                        mIsTxAborted,
                        readerResult.availableEmvApp,
                        OneTimeFunction1(version) { selectedApp: EmvApp ->
                            result.replicate(
                                readerResult.selectEmvApp(selectedApp)
                                    .mapWhenError(::toStepError)
                                    .switchMapWhenSuccess(::resolveReaderResult)
                            )
                        },
                        logContextFactory
                    )
                )
            }

    /**
     * Maps a reader result to this step's outcome. MustGoOnline ends the step with an already-set
     * success, and MustSelectEmvApp waits for the user. Any other result throws
     * IllegalStateException instead of producing an Operation.Error.
     */
    private fun resolveReaderResult(
        readerResult: ReaderResult,
    ): LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>> =
        when (readerResult) {
            is ReaderResult.MustSelectEmvApp -> awaitEmvAppSelection(readerResult)
            is ReaderResult.MustGoOnline     -> MutableLiveData(
                Operation.Success(
                    StartCardWaitingResult(
                        configurableReader,
                        readerResult,
                        readerInfo,
                        readConfig
                    )
                )
            )

            else -> throw IllegalStateException("not valid wait card result: $readerResult")
        }

    private fun toStepError(readerError: ReaderError): Operation.Error<StartWaitingCardStepError, ReaderResult> =
        Operation.Error(StartWaitingCardStepError(readerError, configurableReader, readerInfo, readConfig))

    override fun canAbort(): Boolean = true

    /**
     * Each call sends the same prebuilt request to the reader again.
     */
    fun startWaitingCard(): LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>> {
        return configurableReader.reader
            .startWaitingCard(readerTransactionRequest)
            .mapWhenError(::toStepError)
            .switchMapWhenSuccess(::resolveReaderResult)
    }

    /**
     * Describes the step by its class name and transaction data only, leaving out the reader and
     * config.
     */
    override fun toString(): String {
        return "${StartWaitingCardStep::class.simpleName}(txData=$txData)"
    }
}
