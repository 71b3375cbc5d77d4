/*
 * A function object that logs two lines: the flag as text, then the nullable message with the
 * label "S:". For success true, the first line reads "Success: true".
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class SuccessDetailLogger(private val success: Boolean, private val message: String?) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logSuccessDetail() {
        log("Success: $success")
        log("S:", message)
    }

    override fun invoke(element: LogElement) {
        element.logSuccessDetail()
    }
}
