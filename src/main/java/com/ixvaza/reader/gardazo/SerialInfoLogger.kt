package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// Logs the serial number and the request for the QPOS info.
internal class SerialInfoLogger(
    private val serial: String?
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // The serial is nested first, then the QposInfo request line follows at this level.
        op.withLowerChild(SerialValueLogger(serial))
        op.log("Requesting: QposInfo")
    }
}
