/*
 * Registers a factory that builds PdfFileRepositoryAPI with the named service generator; the cast
 * makes the binding's type PdfRepository.
 */
package app.di2

import org.koin.core.qualifier.named
import app.pdf.PdfRepository
import checkout.ralmeVik.repository.PdfFileRepositoryAPI
import fenrezo.createModule

val pdfRepositoryModule = createModule {
    factory {
        PdfFileRepositoryAPI(
            serviceGenerator = get(named("AUTH_SERVICE_GENERATOR_WITHOUT_AUTHENTICATOR"))
        ) as PdfRepository
    }
}
