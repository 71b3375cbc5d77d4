/*
 * A function object whose invoke wraps the same TransactionResult in a
 * TransactionResultDetailLogger and hands it to withLowerChild, writing no heading of its own.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class TransactionResultLogger(private val result: QPOSService.TransactionResult) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logTransactionResultSection() {
        withLowerChild(TransactionResultDetailLogger(result))
    }

    override fun invoke(element: LogElement) {
        element.logTransactionResultSection()
    }
}
