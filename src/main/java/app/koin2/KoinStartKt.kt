package app.koin2

import app.di3.ModuleLoader
import org.koin.core.module.Module

/**
 * Top-level shortcuts that forward to the KoinEntry that KoinStarter is.
 */
fun loadModules(modules: List<Module>) =
  KoinStarter.loadModules(modules)

fun startKoin(appDeclaration: ModuleLoader.() -> Unit):
  ModuleLoader =
  KoinStarter.startKoin(appDeclaration)
