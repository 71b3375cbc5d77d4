/*
 * Selects a RequireReadModeStep's transactionState LiveData, typed as
 * CardTransactionState.ReadConfigRequired, so observers can follow that step's state through a
 * plain function value.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import com.ixvaza.payments.transaction.core.transaction.card.step.requireReadMode.RequireReadModeStep
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState

internal object RequireReadModeStateSelector : (RequireReadModeStep) -> LiveData<CardTransactionState.ReadConfigRequired> {
    override fun invoke(step: RequireReadModeStep) = step.transactionState
}
