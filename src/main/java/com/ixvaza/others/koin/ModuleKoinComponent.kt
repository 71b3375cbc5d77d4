package com.ixvaza.others.koin

import com.ixvaza.others.koin.exception.KoinInitializationException

abstract class ModuleKoinComponent(private val context: ModuleKoinContext) : vu.a_2 {
    /**
     * Looked up on every call, so it throws once the context is released.
     */
    override fun getKoin(): uu.a_2 = context.koinApp?.d() ?: throw KoinInitializationException()
}
