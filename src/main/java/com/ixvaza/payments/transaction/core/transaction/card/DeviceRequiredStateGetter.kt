/*
 * A stateless function object that maps a RequireDeviceStep to its transactionState LiveData. It
 * returns whatever that property yields, with no mapping or filtering, so observers see the step's
 * own updates.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import com.ixvaza.payments.transaction.core.transaction.card.step.requireDevice.RequireDeviceStep
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState

internal object DeviceRequiredStateGetter :
    (RequireDeviceStep) -> LiveData<CardTransactionState.DeviceRequired> {
    override fun invoke(step: RequireDeviceStep): LiveData<CardTransactionState.DeviceRequired> {
        return step.transactionState
    }
}
