/*
 * A function object that, when invoked with a LogElement, passes the GardazoEmvResultData to
 * logSensitive under the label "Data:"; the data is non-null by type.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData
import kotlin.jvm.internal.Lambda

internal class EmvChipResultDataLogger(private val data: GardazoEmvResultData) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logEmvResultData() = logSensitive("Data:", data)

    override fun invoke(element: LogElement) {
        element.logEmvResultData()
    }
}
