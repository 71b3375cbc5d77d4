/*
 * Adds the installment-verification Koin module to the host's module list, building it from the
 * callback given to this installer.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.di

import org.koin.core.module.Module
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.InstallmentVerificationCallback
import com.ixvaza.payments.transaction.configuration.PluginModuleInstaller

class InstallmentVerificationModuleInstaller(
    private val installmentCallback: InstallmentVerificationCallback
) : PluginModuleInstaller {
    override fun install(moduleList: MutableList<Module>) {
        // The module is appended, so modules already in the list stay installed.
        moduleList.add(InstallmentVerificationKoinModule.getModule(installmentCallback))
    }
}
