/*
 * Downloads a PDF through the repository as a loading operation on the given coroutine scope, and
 * posts either the file result or mapped error details.
 */
package checkout.ralmeVik.service

import app.pdf.PdfRepository
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope

class PdfWithQRService(
    private val pdfFileRepository: PdfRepository,
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope,
){
    fun downloadPdf(fileUrl: String) = loadingOperationWithScope(coroutineScope) {
        // Failures are mapped before posting, and the callback given to toErrorDetails expires the
        // auth session.
        postValue(pdfFileRepository.downloadPDF(fileUrl).mapError {
            it.toErrorDetails {
                authService.expireSession()
            }
        })
    }
}
