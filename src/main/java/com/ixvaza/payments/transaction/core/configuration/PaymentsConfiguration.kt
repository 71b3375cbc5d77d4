/*
 * Bundles what PaymentsModule.init needs to start the payments stack: the Android context, reader
 * and plugin installers, the swipe PIN decider, the logger, the debug flag and the API
 * configuration. The private constructor makes the Builder the only way to create one. Optional
 * settings are chained first, and build then supplies the required values.
 */
package com.ixvaza.payments.transaction.core.configuration

import android.content.Context
import com.ixvaza.cps.logger.Logger
import com.ixvaza.payments.transaction.configuration.PluginModuleInstaller
import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller
import com.ixvaza.reader.model.swipePinDecider.SwipePinDeciderLastServiceCodeDigit
import com.ixvaza.reader.reader.SwipePinDecider

class PaymentsConfiguration private constructor(
    val context: Context,
    val readerInstallers: Set<ReaderModuleInstaller>,
    val swipePinDecider: SwipePinDecider,
    val logger: Logger,
    val isDebug: Boolean,
    val apiConfiguration: ApiConfiguration,
    val pluginInstallers: Set<PluginModuleInstaller>
) {
    class Builder {
        /**
         * Used as-is when swipePinDecider is never called.
         */
        private var swipePinDecider: SwipePinDecider = SwipePinDeciderLastServiceCodeDigit()
        /**
         * Empty by default, so init installs no plugin modules unless a set is given.
         */
        private var pluginInstallers: Set<PluginModuleInstaller> = emptySet()

        fun swipePinDecider(swipePinDecider: SwipePinDecider) =
            apply { this.swipePinDecider = swipePinDecider }

        /**
         * Replaces any set given earlier rather than merging with it.
         */
        fun pluginInstallers(pluginInstallers: Set<PluginModuleInstaller>) = apply {
            this.pluginInstallers = pluginInstallers
        }

        /**
         * Each call builds a new configuration from the Builder's current optional values, so one
         * Builder can serve more than one build.
         */
        fun build(
            context: Context,
            readerInstallers: Set<ReaderModuleInstaller>,
            logger: Logger,
            isDebug: Boolean,
            apiConfiguration: ApiConfiguration
        ) = PaymentsConfiguration(
            context = context,
            readerInstallers = readerInstallers,
            swipePinDecider = swipePinDecider,
            logger = logger,
            isDebug = isDebug,
            apiConfiguration = apiConfiguration,
            pluginInstallers = pluginInstallers
        )
    }
}
