package app.di.modules

import fenrezo.createModule
import org.koin.core.qualifier.named
import app.tordetia.TordeTiaService

val authModule = createModule {
  // One shared service, built on first request rather than at startup.
  single(createdAtStart = false) {
    // El ámbito de corrutinas se resuelve por su nombre calificado.
    TordeTiaService(get(), get(), get(named("defaultScope")))
  }
}
