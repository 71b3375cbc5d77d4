/*
 * Downloads a PDF from a caller-supplied URL through a network service built by the injected
 * ServiceGenerator. It wraps the response body's byte stream in a successful repository result. No
 * error result is built here, so any exception from the call reaches the caller.
 */
package checkout.ralmeVik.repository

import app.error.model.RemoteError2
import app.pdf.PdfRepository
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.FileDownloadNetworkAPI
import com.telvavel.ixvaza.model.PdfFileWrapper
import com.ixvaza.repository.core.RepositoryResponse
import retrofit2.http.Url

class PdfFileRepositoryAPI(private val serviceGenerator: ServiceGenerator) : PdfRepository {
    /**
     * This is a getter, not a stored field, so every access asks the generator for the service
     * again.
     */
    private val fileDownloadService: FileDownloadNetworkAPI
        get() = serviceGenerator.createService(FileDownloadNetworkAPI::class.java)


    override suspend fun downloadPDF(@Url fileUrl: String): RepositoryResponse<RemoteError2, PdfFileWrapper> {
        val responseBody = fileDownloadService.downloadFileWithDynamicUrl(fileUrl)
        return RepositoryResponse.Success(PdfFileWrapper(responseBody.byteStream()))
    }
}
