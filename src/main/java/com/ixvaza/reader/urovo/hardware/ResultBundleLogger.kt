/*
 * Logs the result code, the Bundle and the error string, one line each, inside a lower child of
 * the context. A null data or error value prints as "null".
 */
package com.ixvaza.reader.urovo.hardware

import android.os.Bundle
import com.ixvaza.cps.logger.context.LogElement

internal class ResultBundleLogger(
    private val result: Int,
    private val data: Bundle?,
    private val error: String?
) : (LogElement) -> Unit {
    override fun invoke(logContext: LogElement) {
        logContext.withLowerChild {
            log("result : $result")
            log("data : $data")
            log("error: $error")
        }
    }
}
