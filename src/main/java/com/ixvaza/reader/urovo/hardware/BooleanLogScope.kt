/*
 * Logging callback that passes a BooleanLogger for the held boolean to the scope's withLowerChild.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class BooleanLogScope(private val value: Boolean) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        withLowerChild(BooleanLogger(value))
    }

}
