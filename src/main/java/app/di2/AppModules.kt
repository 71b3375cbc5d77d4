/*
 * Collects the Koin modules the app registers, plus an empty list of type adapter registrations.
 */
package app.di2

import org.koin.core.module.Module
import gson.adapters.TypeAdapterRegistration

object AppModules {

    val plugins: List<TypeAdapterRegistration>
        get() = emptyList()

    val modules: List<Module>
        get() = listOf(
            pdfRepositoryModule,
            authModule
        )
}
