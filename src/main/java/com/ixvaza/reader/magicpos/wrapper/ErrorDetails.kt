/*
 * Logs the MposService error code as one interpolated line, so the text shown is the code's
 * toString value.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.MposService

internal class ErrorDetails(private val errorCode: MposService.ErrorCode) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.log("error: $errorCode")
    }
}
