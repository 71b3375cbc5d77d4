/*
 * Asks for the read configuration of a card read through a ReadConfigRequired transaction state,
 * and reports the result as an operation once the reader is connected. require posts Loading, then
 * publishes the state whose provideReadConfigFn checks the supplied ReadConfig. An empty set of
 * read modes ends in an error. Otherwise the reader's status is watched, and the first Connected
 * status yields a result carrying the reader, its info and the config. Callers must observe
 * transactionState to obtain the function, and the returned LiveData to see the outcome.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.requireReadMode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.utils.function.OneTimeFunction1
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.transaction.card.ReadConfig
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderStatus

class RequireReadModeStep(
    private val mIsTxAborted: () -> Boolean,
    val version: Version,
    val configurableReader: ConfigurableReader,
    private val logContextFactory: LogContextFactory
) : TransactionStep {

    override fun canAbort(): Boolean {
        return true
    }

    // State for transaction.
    private val readConfigRequiredState = MutableLiveData<CardTransactionState.ReadConfigRequired>()
    val transactionState: LiveData<CardTransactionState.ReadConfigRequired>
        get() = readConfigRequiredState

    fun require(): LiveData<Operation<RequireReadModeStepError, RequireReadModeStepResult>> {
        val mediatorCapture =
            MediatorLiveData<Operation<RequireReadModeStepError, RequireReadModeStepResult>>()

        // Posted, so require may be called from any thread; the caller sees Loading until the read
        // config is supplied.
        mediatorCapture.postValue(Operation.Loading())

        readConfigRequiredState.postValue(
            CardTransactionState.ReadConfigRequired(
                isTxAborted = mIsTxAborted,
                provideReadConfigFn = OneTimeFunction1(version) { readConfig: ReadConfig ->
                    when {
                        // For example, a ReadConfig whose readModes list is empty never looks at
                        // the reader and fails with ReaderTransactionRequestNotSupported.
                        readConfig.readModes.isEmpty() -> {
                            mediatorCapture.postValue(
                                Operation.Error(
                                    RequireReadModeStepError(
                                        readerError = ReaderError(
                                            type = ReaderErrorType.ReaderTransactionRequestNotSupported,
                                            message = "Read config set is empty"
                                        ),
                                        configurableReader = configurableReader
                                    )
                                )
                            )
                        }

                        else -> {
                            val liveData = configurableReader.reader.status
                            // The status source is observed only while mediatorCapture has active
                            // observers, so Success is emitted only once someone observes the
                            // returned LiveData. If the status already holds Connected, that first
                            // observation delivers it at once.
                            mediatorCapture.addSource(liveData) { status ->
                                when (status) {
                                    is ReaderStatus.Connected -> {
                                        // setValue fits here because a MediatorLiveData runs its
                                        // source callbacks on the main thread; Success carries the
                                        // readerInfo from this Connected status.
                                        mediatorCapture.setValue(
                                            Operation.Success(
                                                RequireReadModeStepResult(
                                                    configurableReader = configurableReader,
                                                    readerInfo = status.readerInfo,
                                                    readConfig = readConfig
                                                )
                                            )
                                        )
                                    }

                                    is ReaderStatus.Connecting,
                                    ReaderStatus.NotConnected -> {
                                        // Nothing is emitted for these states.
                                    }
                                }

                                // The source is kept until the reader reports Connected, and is
                                // removed once that status has been acted on.
                                if (status is ReaderStatus.Connected) {
                                    // Removing the source stops later status changes, such as a
                                    // disconnect, from reaching this operation after it has
                                    // succeeded.
                                    mediatorCapture.removeSource(liveData)
                                }
                            }
                        }
                    }
                },
                logContextFactory = logContextFactory
            )
        )

        return mediatorCapture
    }

    override fun toString(): String {
        return RequireReadModeStep::class.simpleName.toString()
    }
}
