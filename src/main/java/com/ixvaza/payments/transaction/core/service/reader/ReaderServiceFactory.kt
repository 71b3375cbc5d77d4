package com.ixvaza.payments.transaction.core.service.reader

import com.ixvaza.others.koin.KoinComponentHolder
import com.ixvaza.others.koin.ModuleKoinComponent
import com.ixvaza.payments.transaction.core.koinDI.PaymentsModuleKoinContext
import com.ixvaza.reader.service.ReadersService
import org.koin.core.component.inject

object ReaderServiceFactory {

    /**
     * The holder builds InjectedData with this lambda. Building it looks nothing up in Koin,
     * because its property is a lazy inject.
     */
    private val injectedHolder = KoinComponentHolder<InjectedData> {
        InjectedData()
    }


    fun create(): ReadersService = injectedHolder.withInitializationCheck {
        it.readersService
    }


    /**
     * This method must inject the dependencies of this class
     */
    internal fun init() {
        injectedHolder.init()
    }

    /**
     * This method releases the injected dependencies
     */
    internal fun release() {
        injectedHolder.release()
    }

    /**
     * Dependencies resolved lazily from the payments module's Koin context.
     */
    private class InjectedData : ModuleKoinComponent(PaymentsModuleKoinContext) {

        /**
         * Koin's inject is lazy. The lookup in PaymentsModuleKoinContext runs on the first read of
         * readersService, and that result is cached for this InjectedData.
         */
        val readersService: ReadersService by inject<ReadersService>()
    }
}
