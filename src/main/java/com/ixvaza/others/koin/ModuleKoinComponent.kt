/*
 * Makes each component resolve dependencies from its module's own Koin app rather than the global
 * one, and fails until that context is initialized.
 */
package com.ixvaza.others.koin

import com.ixvaza.others.koin.exception.KoinInitializationException
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class ModuleKoinComponent(private val context: ModuleKoinContext) : KoinComponent {
    override fun getKoin(): Koin = context.koinApp?.koin ?: throw KoinInitializationException()
}
