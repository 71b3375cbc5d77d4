/*
 * Selects a ConfirmationStep's transactionState LiveData, typed as
 * CardTransactionState.ConfirmTransaction, so observers can follow that step's state through a
 * plain function value.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard.ConfirmationStep
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState

internal object ConfirmTransactionStateSelector : (ConfirmationStep) -> LiveData<CardTransactionState.ConfirmTransaction> {
    override fun invoke(step: ConfirmationStep) = step.transactionState
}
