package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.a_2

/**
 * Logs nothing itself; ErrorDetails writes the error code one level down.
 */
internal class ErrorStart(private val errorCode: a_2.b1_2) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(ErrorDetails(errorCode))
    }
}
