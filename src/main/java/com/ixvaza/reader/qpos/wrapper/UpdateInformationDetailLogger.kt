/*
 * A function object that logs the result's name on one line; because of the ?. operator, a null
 * result prints "updateInformationResult: null" instead of throwing.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class UpdateInformationDetailLogger(private val result: QPOSService.UpdateInformationResult?) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logUpdateInformationDetail() = log("updateInformationResult: ${result?.name}")

    override fun invoke(element: LogElement) {
        element.logUpdateInformationDetail()
    }
}
