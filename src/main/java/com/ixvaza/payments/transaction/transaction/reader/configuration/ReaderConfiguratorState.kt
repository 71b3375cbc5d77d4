/*
 * Models each step of reader configuration as a state that holds the one-shot callback for moving
 * on: providing a device, providing configuration files, or recovering after a recoverable error.
 * Each of these callbacks runs through runGuarded, which first checks the abort predicate and then
 * turns a call to an already consumed one-time function into an IllegalStateException.
 * ConfigurationCompleted and NonRecoverableError hold no callback and keep the default check,
 * which never reports an abort.
 */
package com.ixvaza.payments.transaction.transaction.reader.configuration

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.utils.function.FunctionWasConsumedException
import com.ixvaza.cps.utils.function.OneTimeFunction0
import com.ixvaza.cps.utils.function.OneTimeFunction1
import com.ixvaza.payments.transaction.model.exception.ConfigurationAbortedException

/**
 * States built without a predicate get one that always returns false, so they never raise
 * ConfigurationAbortedException.
 */
sealed class ReaderConfiguratorState(private val abortCheck: () -> Boolean = { false }) {

    protected fun runGuarded(fnToInvoke: () -> Unit) {
        // The check comes before the invocation, so an aborted run throws without consuming the
        // callback.
        if (abortCheck()) {
            throw ConfigurationAbortedException()
        }
        try {
            fnToInvoke()
        } catch (_: FunctionWasConsumedException) {
            throw IllegalStateException("Function was consumed")
        }
    }

    // isAborted is public and also passed to the base, so holders of this state can poll the abort
    // status directly.
    class DeviceRequired(
        val isAborted: () -> Boolean,
        private val provideDeviceFn: OneTimeFunction1<Device, Unit>
    ) : ReaderConfiguratorState(isAborted) {

        fun provideDevice(device: Device) {
            runGuarded { provideDeviceFn(device) }
        }
    }

    class ConfigurationRequired(
        val isAborted: () -> Boolean,
        private val provideConfigurationFn: OneTimeFunction1<ReaderConfigurationFiles, Unit>
    ) : ReaderConfiguratorState(isAborted) {

        fun provideConfiguration(configuration: ReaderConfigurationFiles) {
            runGuarded { provideConfigurationFn(configuration) }
        }
    }

    object ConfigurationCompleted : ReaderConfiguratorState()


    class RecoverableError(
        val isAborted: () -> Boolean,
        val error: ReaderConfiguratorError,
        private val recoverFn: OneTimeFunction0<Unit>
    ) : ReaderConfiguratorState(isAborted) {

        fun recover() {
            runGuarded { recoverFn() }
        }
    }


    class NonRecoverableError(
        val error: ReaderConfiguratorError
    ) : ReaderConfiguratorState()
}
