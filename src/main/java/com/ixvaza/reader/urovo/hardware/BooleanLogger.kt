/*
 * Logging callback that writes the held boolean as a "Returning:" line into the given scope.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class BooleanLogger(private val value: Boolean) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("Returning: $value")
    }

}
