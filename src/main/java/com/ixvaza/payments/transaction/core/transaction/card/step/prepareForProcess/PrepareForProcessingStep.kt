/*
 * Asks the chosen reader to prepare for processing with its current configuration, and turns the
 * outcome into an operation. On success the operation holds the same configurable reader, and on
 * failure it holds a PrepareForProcessingError. An error of type ConfigurationInvalid first makes
 * the reader disconnect, and whatever the disconnect yields, the step still ends in that same
 * error. Every other error type is reported straight away.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.prepareForProcess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapOperationWhenSuccess
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.cps.utils.operations.mapWhenError
import com.ixvaza.cps.utils.operations.switchMapWhenError
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.operation.ReaderErrorType

data class PrepareForProcessingStep(
    private val configurableReader: ConfigurableReader
) : TransactionStep {

    override fun canAbort(): Boolean {
        return true
    }

    /**
     * Reads the configuration from the reader wrapper at each call, so the value passed is
     * whatever configuration it holds when prepareForProcessing runs.
     */
    private fun currentConfiguration(): ReaderConfiguration {
        return configurableReader.configuration
    }

    fun prepareForProcessing(): LiveData<Operation<PrepareForProcessingError, ConfigurableReader>> {
        return configurableReader.reader
            .prepareForProcessing(currentConfiguration())
            .switchMapWhenError { readerError ->
                when (readerError.type) {
                    ReaderErrorType.ConfigurationInvalid -> {
                        // The disconnect's error and its success are both mapped to the original
                        // preparation error. The reader is disconnected, but the caller still sees
                        // the step fail with the error that caused it.
                        configurableReader
                            .reader
                            .disconnect()
                            .mapWhenError {
                                Operation.Error(
                                    PrepareForProcessingError(
                                        readerError = readerError,
                                        configurableReader = configurableReader
                                    )
                                )
                            }
                            .mapOperationWhenSuccess {
                                Operation.Error(
                                    PrepareForProcessingError(
                                        readerError = readerError,
                                        configurableReader = configurableReader
                                    )
                                )
                            }
                    }

                    else -> {
                        // Wrapped in a MutableLiveData created with an initial value, so the error
                        // is available to observers at once.
                        MutableLiveData(
                            Operation.Error(
                                PrepareForProcessingError(
                                    readerError = readerError,
                                    configurableReader = configurableReader
                                )
                            )
                        )
                    }
                }
            }
            .mapValueWhenSuccess {
                // On success the reader's own result value is dropped, and the prepared wrapper is
                // passed on instead.
                configurableReader
            }
    }

    override fun toString(): String {
        return "${PrepareForProcessingStep::class.simpleName}(configurableReader=$configurableReader)"
    }
}
