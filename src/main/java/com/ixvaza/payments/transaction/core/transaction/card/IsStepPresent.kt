/*
 * Reports whether a step exists: true for any non-null step, false for null, whatever the reader
 * is.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.reader.reader.Reader

internal object IsStepPresent : (TransactionStep?, Reader?) -> Boolean {
    override fun invoke(step: TransactionStep?, reader: Reader?) = step != null
}
