/*
 * Nests one "Process" line for the given EMV result under the log element via withLowerChild.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

internal class ProcessLogBlock(private val emv: ReadCardResult.Emv) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(ProcessValueLogBlock(emv))
    }
}
