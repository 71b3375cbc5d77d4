/*
 * Carries the reader error from a failed preparation together with the configurable reader it
 * happened on.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.prepareForProcess

import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.reader.model.operation.ReaderError

data class PrepareForProcessingError(
    val readerError: ReaderError,
    val configurableReader: ConfigurableReader
)
