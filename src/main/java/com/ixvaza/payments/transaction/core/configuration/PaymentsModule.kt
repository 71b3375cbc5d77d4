/*
 * Starts and stops the payments stack as a single process-wide object. init throws if a Koin app
 * already exists. Otherwise it initialises the factories and Joda time and lists the core Koin
 * modules. Each reader and plugin installer can then add its own modules before the module's own
 * Koin context starts. release uninstalls the readers recorded by init, then releases the
 * factories and the context.
 */
package com.ixvaza.payments.transaction.core.configuration

import com.ixvaza.cps.payments.transaction.pinDecider.PinDeciderModule
import com.ixvaza.payments.transaction.configuration.ReaderModuleInstaller
import com.ixvaza.payments.transaction.core.koinDI.PaymentsKoinModule
import com.ixvaza.payments.transaction.core.koinDI.PaymentsModuleKoinContext
import com.ixvaza.payments.transaction.core.koinDI.RepositoryModule
import com.ixvaza.payments.transaction.core.koinDI.ServiceGeneratorModuleDefinition
import com.ixvaza.payments.transaction.core.koinDI.ServiceModule
import com.ixvaza.payments.transaction.core.service.reader.ReaderServiceFactory
import com.ixvaza.payments.transaction.core.transaction.TransactionFactory
import com.ixvaza.payments.transaction.core.transaction.reader.configuration.ReaderConfiguratorIntentFactory
import com.ixvaza.payments.transaction.model.exception.AlreadyInitializedException
import com.ixvaza.reader.ReadersModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import net.danlew.android.joda.JodaTimeAndroid
import org.koin.dsl.module

object PaymentsModule {

    /**
     * Null until init completes and again after release.
     */
    private var installedReaderInstallers: Set<ReaderModuleInstaller>? = null

    fun init(paymentsConfiguration: PaymentsConfiguration) {
        // The check uses the Koin app, so a repeated init fails before any factory is touched.
        if (PaymentsModuleKoinContext.koinApp != null)
            throw AlreadyInitializedException()

        TransactionFactory.init()
        ReaderConfiguratorIntentFactory.init()
        ReaderServiceFactory.init()
        JodaTimeAndroid.init(paymentsConfiguration.context)

        val koinModules = mutableListOf<org.koin.core.module.Module>(
            PaymentsKoinModule.module(
                isDebug = paymentsConfiguration.isDebug,
                logger = paymentsConfiguration.logger
            ),
            // Built lazily (createdAtStart false); the logging interceptor is added only in debug.
            module(
                createdAtStart = false,
                moduleDeclaration = ServiceGeneratorModuleDefinition(paymentsConfiguration.apiConfiguration, paymentsConfiguration.isDebug)
            ),
            RepositoryModule.module,
            ServiceModule.module,
            ReadersModule.module(paymentsConfiguration.swipePinDecider),
            PinDeciderModule.module,
        )

        // Installers run before Koin starts so that their modules join koinModules. Readers go
        // before plugins.
        paymentsConfiguration.readerInstallers.forEach { it.install(koinModules) }
        paymentsConfiguration.pluginInstallers.forEach { it.install(koinModules) }

        PaymentsModuleKoinContext.init {
            // Only Koin errors reach the Android log.
            androidLogger(Level.ERROR)
            androidContext(paymentsConfiguration.context)
            modules(koinModules)
        }

        // Recorded last, so an init that throws earlier leaves nothing for release to uninstall.
        installedReaderInstallers = paymentsConfiguration.readerInstallers
    }

    fun release() {
        installedReaderInstallers?.forEach(ReaderModuleInstaller::uninstall)
        installedReaderInstallers = null
        TransactionFactory.release()
        ReaderConfiguratorIntentFactory.release()
        ReaderServiceFactory.release()
        PaymentsModuleKoinContext.release()
    }
}
