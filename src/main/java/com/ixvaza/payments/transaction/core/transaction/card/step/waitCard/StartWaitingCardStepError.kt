/*
 * Pairs a reader error with the reader, reader info and read config in use when it occurred, so
 * whoever handles a failure from either card-waiting step still has them at hand.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.waitCard

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.transaction.card.ReadConfig
import com.ixvaza.reader.model.operation.ReaderError

internal data class StartWaitingCardStepError(
    val readerError: ReaderError,
    val configurableReader: ConfigurableReader,
    val readerInfo: ReaderInfo,
    val readConfig: ReadConfig,
)
