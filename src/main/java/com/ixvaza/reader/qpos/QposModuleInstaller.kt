/*
 * Adds the QPOS Koin module, carrying optional PIN texts, to a caller-owned module list.
 */
package com.ixvaza.reader.qpos

import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller
import com.ixvaza.reader.qpos.configuration.QposConfigurationFactory
import com.ixvaza.reader.qpos.hardware.QposPinTexts
import org.koin.core.module.Module

class QposModuleInstaller(private val pinTexts: QposPinTexts? = null) : ReaderModuleInstaller {
    val configurationFactory: QposConfigurationFactory = QposConfigurationFactory()

    /**
     * This does nothing, so modules added by install stay in the list.
     */
    override fun uninstall() {
    }

    /**
     * Each call appends another module, so repeated calls add duplicates.
     */
    override fun install(moduleList: MutableList<Module>) {
        moduleList.add(QposKoinModule.getModule(pinTexts))
    }
}
