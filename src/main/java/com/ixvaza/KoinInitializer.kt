/*
 * Starts the Koin container for the whole app, logging only errors and binding the Android
 * context. The module list joins the app-level module, the platform configuration module and the
 * modules of each feature and platform provider into one list before it is passed to Koin.
 */
package com.ixvaza

import android.content.Context
import com.ixvaza.core.system.information.android.di.AndroidSystemInformationModuleProvider
import com.ixvaza.cps.logger.koinDi.LoggerModulesProvider
import com.ixvaza.features.bankAccountSetup.di.BankAccountSetupModuleProvider
import com.ixvaza.features.sale.classic.implementationTabsBottom.di.SaleClassicModuleProvider
import com.ixvaza.onboarding.authentication.service.implementation.di.AuthenticationServiceModuleProvider
import com.ixvaza.payments.withpos.di.TransactionWithPosModuleProvider
import com.ixvaza.platform.PlatformDeserializersProvider
import com.ixvaza.platformservices.di.PlatformServicesModuleProvider
import com.ixvaza.platformservices.printer.receipt.di.ReceiptImageModuleProvider
import app.di4.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

object KoinInitializer {

    fun init(context: Context) {
        // Koin's startKoin may run only once per process, so init must not be called a second
        // time.
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(context)
            // The authentication provider's Gson adapter appliers are also handed to the
            // deserializer provider inside a one-element list.
            modules(
                listOf(ApplicationKoinModule.module, platformConfigurationModule) +
                        TransactionWithPosModuleProvider.getModules() +
                        PlatformServicesModuleProvider.getModules() +
                        ReceiptImageModuleProvider.modules +
                        SaleClassicModuleProvider.getModules() +
                        AuthenticationServiceModuleProvider.modules +
                        AndroidSystemInformationModuleProvider.getModules("1.5.11", 52, "com.example.mpos", false) +
                        LoggerModulesProvider.getModules() +
                        BankAccountSetupModuleProvider.getModules() +
                        PlatformDeserializersProvider.getModule(listOf(AuthenticationServiceModuleProvider.gsonAdapterAppliers))
            )
            // Called inside the startKoin block, after the module list has been given.
            AppModules.initModules()
        }
    }

}
