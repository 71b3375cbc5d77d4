/*
 * A function object that exposes a start-waiting-card step's transactionState as LiveData of the
 * general card transaction state. It returns the step's property without mapping or filtering.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import com.ixvaza.payments.transaction.core.transaction.card.step.waitCard.StartWaitingCardStep
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState

internal object TransactionStateGetter :
    (StartWaitingCardStep) -> LiveData<CardTransactionState> {
    override fun invoke(step: StartWaitingCardStep): LiveData<CardTransactionState> {
        return step.transactionState
    }
}
