package app.koin2

import app.di3.ModuleLoader
import org.koin.core.module.Module as KoinModule

/**
 * Top-level shortcuts that forward to the KoinEntry that KoinStarter is.
 */
fun loadModules(modules: List<KoinModule>) =
  KoinStarter.loadModules(modules)

fun startKoin(appDeclaration: ModuleLoader.() -> Unit):
  ModuleLoader =
  KoinStarter.startKoin(appDeclaration)
