/*
 * Plugs MagicPos into a reader module list by appending its Koin module; uninstall has nothing to
 * undo.
 */
package com.ixvaza.reader.magicpos

import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller
import org.koin.core.module.Module

class MagicPosModuleInstaller : ReaderModuleInstaller {
    override fun install(moduleList: MutableList<Module>) {
        // Reading module runs its getter, so each install appends a newly built module.
        moduleList.add(MagicPosKoinModule.module)
    }

    override fun uninstall() {
        //No op
    }
}
