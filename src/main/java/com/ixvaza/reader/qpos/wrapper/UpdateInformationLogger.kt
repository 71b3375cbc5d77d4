/*
 * A function object whose invoke passes an UpdateInformationDetailLogger with the same nullable
 * result to withLowerChild; a null result is forwarded and handled only by the detail logger's ?.
 * operator.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class UpdateInformationLogger(private val result: QPOSService.UpdateInformationResult?) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logUpdateInformationSection() {
        withLowerChild(UpdateInformationDetailLogger(result))
    }

    override fun invoke(element: LogElement) {
        element.logUpdateInformationSection()
    }
}
