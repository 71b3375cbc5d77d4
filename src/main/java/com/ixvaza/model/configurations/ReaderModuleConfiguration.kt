/*
 * Holds a set of reader module installers built through a small DSL. The companion function
 * applies the caller's block to a new Builder and then builds. Unassigned installers default to an
 * empty set.
 */
package com.ixvaza.model.configurations

import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller

class ReaderModuleConfiguration private constructor(
    var readerModuleInstallers: Set<ReaderModuleInstaller>
) {

    /**
     * Copies the builder's set as it is at build time; later changes to the Builder variable do
     * not reach this instance.
     */
    private constructor(builder: Builder) : this(builder.readerModuleInstallers)

    class Builder {
        var readerModuleInstallers: Set<ReaderModuleInstaller> = emptySet()
        fun build() = ReaderModuleConfiguration(this)
    }

    companion object {
        fun readerConfiguration(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
