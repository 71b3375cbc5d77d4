/*
 * Maps an AbortStep to the LiveData its abort call returns, an Operation of ReaderError or Unit;
 * each invocation calls abort afresh.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.transaction.card.step.abort.AbortStep
import com.ixvaza.reader.model.operation.ReaderError

internal object AbortStepAbortMapper : (AbortStep) -> LiveData<Operation<ReaderError, Unit>> {
    override fun invoke(step: AbortStep) = step.abort()
}
