/*
 * Writes a single fixed cleaning entry to the given log element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

object EmvCleaningLogger {
    fun describe(element: LogElement) {
        element.log("cleaning")
    }
}
