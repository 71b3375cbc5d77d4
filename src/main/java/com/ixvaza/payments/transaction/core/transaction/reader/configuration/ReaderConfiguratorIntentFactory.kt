/*
 * Builds ReaderConfiguratorIntent instances from services resolved through the payments Koin
 * module. A single KoinComponentHolder keeps the injected dependencies, and init and release drive
 * its lifecycle. Each creation passes the holder's initialization check before it reads those
 * dependencies, so creation is meant to happen between init and release.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration

import com.ixvaza.cps.others.io.FileWrapperFactory
import com.ixvaza.others.koin.KoinComponentHolder
import com.ixvaza.others.koin.ModuleKoinComponent
import com.ixvaza.payments.transaction.core.koinDI.PaymentsModuleKoinContext
import com.ixvaza.payments.transaction.transaction.reader.configuration.ReaderConfiguratorIntent
import com.ixvaza.reader.configuration.ReaderConfigurationBundleFinder
import com.ixvaza.reader.service.ReadersService
import org.koin.core.component.inject

object ReaderConfiguratorIntentFactory {
    private val injectedDataHolder = KoinComponentHolder { InjectedData() }

    fun createReaderConfigurator(): ReaderConfiguratorIntent {
        return injectedDataHolder.withInitializationCheck {
            ReaderConfiguratorIntentImpl(
                readersService = it.readersService,
                fileWrapperFactory = it.fileWrapperFactory,
                readerConfigurationBundleFinder = it.readerConfigurationBundleFinder
            )
        }
    }

    internal fun init() {
        injectedDataHolder.init()
    }

    internal fun release() {
        injectedDataHolder.release()
    }

    /**
     * Resolves each dependency from PaymentsModuleKoinContext lazily on first access, through
     * Koin's inject delegate.
     */
    private class InjectedData : ModuleKoinComponent(PaymentsModuleKoinContext) {
        val readersService: ReadersService by inject()
        val fileWrapperFactory: FileWrapperFactory by inject()
        val readerConfigurationBundleFinder: ReaderConfigurationBundleFinder by inject()
    }
}
