/*
 * Carries a reader result that requires going online, together with the reader, reader info and
 * read config that produced it, as the success value of both card-waiting steps.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.waitCard

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.transaction.card.ReadConfig
import com.ixvaza.reader.model.ReaderResult

internal data class StartCardWaitingResult(
    val configurableReader: ConfigurableReader,
    val readerResult: ReaderResult.MustGoOnline,
    val readerInfo: ReaderInfo,
    val readConfig: ReadConfig,
)
