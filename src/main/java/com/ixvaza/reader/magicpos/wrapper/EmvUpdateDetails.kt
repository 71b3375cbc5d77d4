/*
 * Writes two plain log lines, the update result and then the index, each built by string
 * interpolation, so the result appears as its toString text.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.MposService

internal class EmvUpdateDetails(private val updateEmvResult: MposService.UpdateEmvResult, private val index: Int) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
       context.log("updateEMVResult: $updateEmvResult")
        context.log("i : $index")
    }
}
