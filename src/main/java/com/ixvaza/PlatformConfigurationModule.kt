/*
 * Declares Koin singletons that hold the terminal's fixed configuration: which readers are offered
 * and what they may do, installers for reader modules, and plugin, onboarding, receipt sharing,
 * account type and status bar settings. Each single is built on first request, and the same
 * instance is returned afterwards.
 */
package com.ixvaza

import app.terminal.config.ReaderCapabilities
import app.terminal.config.TransactionCapabilities.TransactionCapabilitiesBuilder
import com.ixvaza.model.configurations.PluginModuleConfiguration
import com.ixvaza.model.configurations.ReaderModuleConfiguration
import com.ixvaza.reader.magicpos.MagicPosModuleFactory
import com.ixvaza.reader.qpos.QposModuleFactory
import com.model.ixvaza.model.reader.ReaderModel
import app.config.AccountTypeConfiguration
import app.config.OnBoardingConfiguration
import app.config.PosConfiguration
import app.config.ReceiptSharingConfiguration
import app.config.StatusBarConfiguration
import onboarding.OnBoardingType
import org.koin.dsl.module

val platformConfigurationModule = module {
    single<PosConfiguration> {
        PosConfiguration.Builder().apply {
            // Only this one reader model is offered, and the payment and refund capabilities below
            // are set for that same model.
            availableReaders = setOf(ReaderModel.GardazoMagicPos)
            transactionCapabilities = TransactionCapabilitiesBuilder()
                .putPaymentCapabilities(ReaderModel.GardazoMagicPos, ReaderCapabilities(true, true, true, false))
                .putRefundCapabilities(ReaderModel.GardazoMagicPos, ReaderCapabilities(true, true, true, false))
                .build()
            hasAccountUserData = true
        }.build()
    }
    single<ReaderModuleConfiguration> {
        ReaderModuleConfiguration.Builder().apply {
            // Installers are created for both the MagicPos and the Qpos reader modules, even
            // though only one reader model is listed as available.
            readerModuleInstallers = setOf(
                MagicPosModuleFactory.createModuleInstaller(),
                QposModuleFactory.createModuleInstaller(null)
            )
        }.build()
    }
    single<PluginModuleConfiguration> { PluginModuleConfiguration.Builder().build() }
    single<OnBoardingConfiguration> {
        OnBoardingConfiguration(preLoginOnBoarding = OnBoardingType.None, hasWelcomeView = true)
    }
    single<ReceiptSharingConfiguration> { ReceiptSharingConfiguration() }
    // Upgrading the account type from inside the app is turned off.
    single<AccountTypeConfiguration> { AccountTypeConfiguration(canUpgradeFromApp = false)}
    single<StatusBarConfiguration> { StatusBarConfiguration() }
}
