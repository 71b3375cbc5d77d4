/*
 * A function object that logs the held flag as one text line, so success false gives the line
 * "Success: false".
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class BooleanResultDetailLogger(private val success: Boolean) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logBooleanResultDetail() = log("Success: $success")

    override fun invoke(element: LogElement) {
        element.logBooleanResultDetail()
    }
}
