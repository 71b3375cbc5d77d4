/*
 * Publishes a DeviceRequired transaction state and hands back a LiveData that stays empty until a
 * device is supplied through that state. A caller observes transactionState and receives the state
 * with its provideDeviceFn. Invoking that function posts the chosen device into the LiveData that
 * require returned.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.requireDevice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.utils.function.OneTimeFunction1
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.model.ConfigurableDevice
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState

/** Requires the device to be used by the card transaction. */
class RequireDeviceStep(
    private val mIsTxAborted: () -> Boolean,
    private val version: Version,
    private val logContextFactory: LogContextFactory
) : TransactionStep {

    override fun canAbort(): Boolean {
        return true
    }

    // Track state changes for the transaction.
    private val deviceRequiredState = MutableLiveData<CardTransactionState.DeviceRequired>()
    val transactionState: LiveData<CardTransactionState.DeviceRequired>
        get() = deviceRequiredState

    /** At some point sends the state to set the card device. */
    fun require(): LiveData<ConfigurableDevice> {
        // Capture the selected device.
        val capture = MutableLiveData<ConfigurableDevice>()
        // Each call makes a fresh capture and posts a new DeviceRequired state. A device supplied
        // through an earlier state therefore reaches only the capture of the call that created
        // that state.
        deviceRequiredState.postValue(
            CardTransactionState.DeviceRequired(
                mIsTxAborted,
                provideDeviceFn = OneTimeFunction1(version) { device ->
                    capture.postValue(device)
                },
                logContextFactory
            )
        )

        return capture
    }

    override fun toString(): String {
        return RequireDeviceStep::class.simpleName.toString()
    }
}
