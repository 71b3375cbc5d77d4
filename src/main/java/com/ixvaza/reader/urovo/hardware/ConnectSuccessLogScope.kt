/*
 * Logging callback that writes a connection-success line, then adds a ServiceLogger for the held
 * SmartPosService through withChild rather than withLowerChild.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.hardware.urovo.services.SmartPosService

internal class ConnectSuccessLogScope(private val service: SmartPosService) :
    (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("Completiong connection operation with success")
        withChild(ServiceLogger(service))
    }

}
