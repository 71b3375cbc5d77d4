/*
 * Follows the same request pattern as the configuration step, but asks for a Device: require()
 * publishes a DeviceRequired state on configuratorState, and its provideDeviceFn posts the chosen
 * device into the LiveData that require() returns.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.utils.function.OneTimeFunction1
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfiguratorState

internal class RequireDeviceStep(
    private val isAborted: () -> Boolean,
    private val version: Version
) : ReaderConfigurationStep {
    override fun canAbort() = true

    private val configuratorStateData = MutableLiveData<ReaderConfiguratorState.DeviceRequired>()

    val configuratorState: LiveData<ReaderConfiguratorState.DeviceRequired> get() = configuratorStateData

    /**
     * Both the state and the device are posted rather than set, so observers of configuratorState
     * and of the returned LiveData get their values on the main thread after this call returns.
     */
    fun require(): LiveData<Device> {
        val liveData = MutableLiveData<Device>()
        configuratorStateData.postValue(
            ReaderConfiguratorState.DeviceRequired(
                isAborted = isAborted,
                provideDeviceFn = OneTimeFunction1(
                    version
                ) { device ->
                    liveData.postValue(
                        device
                    )
                }
            )
        )
        return liveData
    }
}
