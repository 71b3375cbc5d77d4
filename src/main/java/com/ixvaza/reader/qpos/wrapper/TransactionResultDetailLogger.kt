/*
 * A function object that, when invoked, passes the QPOSService.TransactionResult value to log with
 * the label "TransactionResult:"; it uses log, not logSensitive.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class TransactionResultDetailLogger(private val result: QPOSService.TransactionResult) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logTransactionResultDetail() = log("TransactionResult:", result)

    override fun invoke(element: LogElement) {
        element.logTransactionResultDetail()
    }
}
