/*
 * Stateless logging callback that writes one line saying the connection operation completed with
 * failure.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object ConnectFailureLogScope : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("Completing connection operation with failure")
    }

}
