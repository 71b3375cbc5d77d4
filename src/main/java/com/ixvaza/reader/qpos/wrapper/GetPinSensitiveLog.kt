package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

/**
 * The arguments passed to QPOSService.getPin, all through logSensitive, in the order they are
 * passed.
 */
internal class GetPinSensitiveLog(
    private val cardNo: String,
    private val timeout: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("EncryptType:", 1)
        logElement.logSensitive("KeyIndex:", 0)
        logElement.logSensitive("MaxLength:", 6)
        logElement.logSensitive("CardNo:", cardNo)
        logElement.logSensitive("Data:", "[EMPTY_STRING]")
        logElement.logSensitive("Timeout:", timeout)
    }
}
