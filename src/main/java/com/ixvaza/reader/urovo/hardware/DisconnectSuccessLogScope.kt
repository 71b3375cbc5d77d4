/*
 * Stateless logging callback that writes one line saying the disconnection operation completed
 * with success.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object DisconnectSuccessLogScope : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("Completing disconnection operation with success")
    }

}
