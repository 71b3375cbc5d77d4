/*
 * Logs the successful completion of a PIN request, then hands the swipe result to
 * SwipeResultSensitiveLog in a lower child, so card data goes only through logSensitive.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

class PinSuccessCompletionLog(private val swipe: ReadCardResult.Swipe) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Completing: RequestPin with Success")
        logElement.withLowerChild(SwipeResultSensitiveLog(swipe))
    }
}
