/*
 * Holds one process-wide Koin registry. Under a lock, startKoin creates a ModuleLoader, registers
 * it, runs the caller's declarations on it, and then creates eager instances.
 */
package app.koin2

import org.koin.core.Koin
import app.di3.ModuleLoader
import org.koin.core.module.Module
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinStarter : KoinEntry {

  private var koinOrNull: Koin? = null
  private var koinApplicationOrNull: ModuleLoader? = null

  override fun get(): Koin = koinOrNull ?: error("KoinApplication has not been started")

  private fun register(koinApplication: ModuleLoader) {
    // A second start throws instead of replacing the registry, so get keeps returning the first
    // one.
    if (koinOrNull != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
    koinApplicationOrNull = koinApplication
    koinOrNull = koinApplication.registry
  }

  override fun startKoin(appDeclaration: ModuleLoader.() -> Unit):
    ModuleLoader =
    synchronized(this) {
      ModuleLoader.create().also { register(it) }
        .apply(appDeclaration).also { it.createEagerInstances() }
    }

  /**
   * This goes through get, so it throws if startKoin has not run yet.
   */
  override fun loadModules(modules: List<Module>) =
    synchronized(this) { get().loadModules(modules) }
}
