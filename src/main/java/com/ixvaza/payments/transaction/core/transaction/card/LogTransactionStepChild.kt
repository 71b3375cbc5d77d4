/*
 * Logs the step through logSensitive, labelled by its runtime class's qualified name and a colon,
 * so a step of class a.b.Foo gets the label a.b.Foo:.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep

internal class LogTransactionStepChild(private val step: TransactionStep) : (LogElement) -> Unit {
    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.logSensitive("${step.javaClass.name}:", step)
    }
}
