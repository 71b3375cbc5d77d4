/*
 * Logs the serial, which may be null, as a plain label-value pair.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// Logs the serial number.
internal class SerialValueLogger(
    private val serial: String?
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        op.log("Serial", serial)
    }
}
