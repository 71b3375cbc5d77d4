package com.ixvaza.others.koin

import app.di3.b_2

/**
 * Class that holds the koin context.
 */
abstract class ModuleKoinContext {

    var koinApp: b_2? = null
        private set

    /**
     * Init method to initialize koin context.
     */
    fun init(koinDeclarations: b_2.() -> Unit) {
        koinApp = gv.b_2.a(koinDeclarations)
    }

    fun release() {
        koinApp?.b()
        // A second release does nothing because koinApp is already null.
        koinApp = null
    }
}
