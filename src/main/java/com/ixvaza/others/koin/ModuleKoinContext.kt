package com.ixvaza.others.koin

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Class that holds the koin context.
 */
abstract class ModuleKoinContext {

    var koinApp: KoinApplication? = null
        private set

    /**
     * Init method to initialize koin context.
     */
    fun init(koinDeclarations: KoinApplication.() -> Unit) {
        koinApp = koinApplication(koinDeclarations)
    }

    fun release() {
        koinApp?.close()
        // A second release does nothing because koinApp is already null.
        koinApp = null
    }
}
