/*
 * Wraps ErrorDetails in a lower child, so the error code is logged inside a lower child of the
 * caller's context.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.MposService

internal class ErrorStart(private val errorCode: MposService.ErrorCode) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(ErrorDetails(errorCode))
    }
}
