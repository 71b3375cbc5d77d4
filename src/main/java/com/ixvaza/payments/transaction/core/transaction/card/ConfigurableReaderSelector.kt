/*
 * Extracts the Reader held by a ConfigurableReader, dropping its configuration, for callers that
 * need only the reader.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.reader.reader.Reader

internal object ConfigurableReaderSelector : (ConfigurableReader) -> Reader {
    override fun invoke(it: ConfigurableReader): Reader = it.reader
}
