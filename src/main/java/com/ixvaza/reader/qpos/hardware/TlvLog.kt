package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement

class TlvLog(private val tlv: String) :(LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        // The TLV string goes to logSensitive, not plain log.
        logElement.logSensitive("TLV :", tlv)
    }
}
