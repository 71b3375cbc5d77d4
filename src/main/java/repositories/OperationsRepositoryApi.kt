/*
 * Implements OperationsRepository over the OperationsInterface service, using the injected
 * ServiceGenerator and ApiErrorHandler instead of a global client module. getSmsShareMessage
 * requests the shareable link for an operation id. RepositoryDataApiCallback then delivers the
 * link, or the error as handled by errorHandler, to the DataCallback.
 */
package repositories

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.model.ShareableLink
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.operation.OperationsRepository
import com.ixvaza.utils.httpClient.interfaces.OperationsInterface

class OperationsRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler
) : OperationsRepository {

    /**
     * Builds the service on every call instead of keeping one instance.
     */
    private fun getOperationsService() = serviceGenerator.createService(OperationsInterface::class.java)

    override fun getSmsShareMessage(id: Int, callback: DataCallback<ShareableLink?>) {
        getOperationsService()
            .getShareableLink(id)
            .enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }
}
