/*
 * Contract for starting one Koin registry, reading it, and adding modules later.
 */
package app.koin2

import org.koin.core.Koin
import app.di3.ModuleLoader
import org.koin.core.module.Module

interface KoinEntry {

  fun get(): Koin

  fun startKoin(appDeclaration: ModuleLoader.() -> Unit):
      ModuleLoader

  fun loadModules(modules: List<Module>)
}
