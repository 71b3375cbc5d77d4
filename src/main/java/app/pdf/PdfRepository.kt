package app.pdf

import app.error.model.RemoteError2
import com.telvavel.ixvaza.model.PdfFileWrapper
import com.ixvaza.repository.core.RepositoryResponse

/**
 * Downloads the PDF at fileUrl; the response holds either a RemoteError2 or a PdfFileWrapper.
 */
interface PdfRepository {
    /**
     * Metodo download pdf
     *
     * @param fileUrl file url
     * @return repository response
     */
    suspend fun downloadPDF(
        fileUrl: String
    ): RepositoryResponse<RemoteError2, PdfFileWrapper>
}
