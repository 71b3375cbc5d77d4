package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.a_2

/**
 * The error code appears through its toString inside the interpolated message.
 */
internal class ErrorDetails(private val errorCode: a_2.b1_2) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.log("error: $errorCode")
    }
}
