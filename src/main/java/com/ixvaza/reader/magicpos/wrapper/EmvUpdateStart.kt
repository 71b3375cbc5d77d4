/*
 * Defers the EMV update result and its index to EmvUpdateDetails, which runs in a lower child of
 * the given context.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import app.bluetooth.MposService

internal class EmvUpdateStart(private val updateEmvResult: MposService.UpdateEmvResult, private val index: Int) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(EmvUpdateDetails(updateEmvResult, index)) }
}
