package app.koin2

import app.di3.ModuleLoader
import org.koin.core.module.Module as KoinModule
import app.platform.KoinPlatform

/**
 * Top-level shortcuts that forward to whatever KoinEntry KoinPlatform.entry holds.
 */
fun loadModules(modules: List<KoinModule>) =
  KoinPlatform.entry.loadModules(modules)

fun startKoin(appDeclaration: ModuleLoader.() -> Unit):
  ModuleLoader =
  KoinPlatform.entry.startKoin(appDeclaration)
