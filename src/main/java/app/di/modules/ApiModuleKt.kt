/*
 * Binds TordeTiaRepository to TordeTiaRepositoryApi, whose two constructor arguments are resolved
 * with get().
 */
package app.di.modules

import fenrezo.createModule
import tordetia.repository.TordeTiaRepository
import tordetia.repository.TordeTiaRepositoryApi

val apiModule = createModule {
  factory<TordeTiaRepository> {
    TordeTiaRepositoryApi(get(), get())
  }
}
