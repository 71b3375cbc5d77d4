/*
 * Registers a factory that builds a PdfWithQRService from resolved dependencies, taking its
 * coroutine scope from the binding named defaultScope.
 */
package app.di2

import org.koin.core.qualifier.named
import checkout.ralmeVik.service.PdfWithQRService
import fenrezo.createModule

val authModule = createModule {
    factory {
        PdfWithQRService(
            pdfFileRepository = get(),
            authService = get(),
            coroutineScope = get(named("defaultScope"))
        )
    }
}
