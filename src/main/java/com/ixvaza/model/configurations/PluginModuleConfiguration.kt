/*
 * Holds a set of plugin module installers built through a small DSL. The companion function runs
 * the caller's block on a fresh Builder and then builds. If the block sets nothing, the installer
 * set stays empty.
 */
package com.ixvaza.model.configurations

import com.ixvaza.payments.transaction.configuration.PluginModuleInstaller

class PluginModuleConfiguration private constructor(
    var pluginModuleInstaller: Set<PluginModuleInstaller>
) {

    private constructor(builder: Builder) : this(builder.pluginModuleInstaller)

    class Builder {
        var pluginModuleInstaller: Set<PluginModuleInstaller> = emptySet()
        fun build() = PluginModuleConfiguration(this)
    }

    companion object {
        /**
         * The block runs before build(), so only values assigned inside it reach the resulting
         * configuration.
         */
        fun pluginModuleConfiguration(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
