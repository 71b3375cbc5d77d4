package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

/**
 * The getPin request as the adapter receives it: the card number, which is sensitive, and the
 * timeout.
 */
internal class GetPinParamsLog(
    private val cardNo: String,
    private val timeout: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("CardNo:", cardNo)
        logElement.log("Timeout: $timeout")
    }
}
