/*
 * Writes one line holding the EMV result's string form, prefixed with "Process : ".
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

internal class ProcessValueLogBlock(private val emv: ReadCardResult.Emv) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Process : $emv")
    }
}
