/*
 * Holds what the read-mode step gathered on success: the configurable reader, the info from its
 * Connected status, and the supplied read config.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.requireReadMode

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader
import com.ixvaza.payments.transaction.model.transaction.card.ReadConfig

data class RequireReadModeStepResult(
    val configurableReader: ConfigurableReader,
    val readerInfo : ReaderInfo,
    val readConfig: ReadConfig
)
