/*
 * Logs the name of the EMV configuration file as a lower child of the given log element, and
 * nothing else.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.io.FileWrapper

class EmvConfigStartLogger(
    val fileWrapper: FileWrapper
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild {
            log("emvCfg: ${fileWrapper.name}")
        }
    }
}
