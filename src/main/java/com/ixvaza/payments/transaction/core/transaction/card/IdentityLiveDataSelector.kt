package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.payments.transaction.core.transaction.card.step.waitCard.StartCardWaitingResult
import com.ixvaza.payments.transaction.core.transaction.card.step.waitCard.StartWaitingCardStepError

/**
 * Returns the given LiveData of a start-waiting-card Operation, whose error type is
 * StartWaitingCardStepError and result type StartCardWaitingResult, as the same instance without
 * wrapping or mapping it.
 */
internal object IdentityLiveDataSelector :
    (LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>>) -> LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>> {
    override fun invoke(operation: LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>>) = operation
}
