/*
 * Requests reader configuration files from whoever observes configuratorState: require() publishes
 * a ConfigurationRequired state whose callback posts the supplied files into the LiveData that
 * require() returned.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.function.OneTimeFunction1
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfigurationFiles
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfiguratorState
import com.ixvaza.reader.reader.Reader

internal class RequireConfigurationStep(
    val reader: Reader,
    private val isAborted: () -> Boolean,
    private val version: Version
) : ReaderConfigurationStep {
    override fun canAbort() = true

    private val configuratorStateData =
        MutableLiveData<ReaderConfiguratorState.ConfigurationRequired>()

    val configuratorState: LiveData<ReaderConfiguratorState.ConfigurationRequired> get() = configuratorStateData

    /**
     * Each call creates its own result LiveData, so a callback taken from an earlier state still
     * feeds the LiveData that the earlier call returned. Values arrive through postValue, so
     * observers receive them on the main thread after this call has returned.
     */
    fun require(): LiveData<ReaderConfigurationFiles> {
        val liveData = MutableLiveData<ReaderConfigurationFiles>()
        configuratorStateData.postValue(
            ReaderConfiguratorState.ConfigurationRequired(
                isAborted = isAborted,
                provideConfigurationFn =
                OneTimeFunction1(version) { readerConfigurationFiles ->
                    liveData.postValue(readerConfigurationFiles)
                }
            )
        )
        return liveData
    }
}
