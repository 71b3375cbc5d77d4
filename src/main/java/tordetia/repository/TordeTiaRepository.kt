/*
 * Declares suspend operations to list, save, edit and delete GarlaNor records and to check a card
 * number. Each returns a RepositoryResponse holding either a RemoteError or the result.
 */
package tordetia.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import tordetia.GarlaNor
import tordetia.GarlaNorList

interface TordeTiaRepository {
    suspend fun deleteGarlaNor(garlaNorID: Int): RepositoryResponse<RemoteError, Unit>
    suspend fun saveGarlaNor(garlaNor: GarlaNor): RepositoryResponse<RemoteError, Unit>
    /**
     * Gives only success or a RemoteError, with no payload.
     */
    suspend fun digitCheckerGarlaNor(cardNumber: String, serviceId: ServiceId): RepositoryResponse<RemoteError, Unit>
    suspend fun editGarlaNor(garlaNor: GarlaNor): RepositoryResponse<RemoteError, Unit>
    suspend fun getTordeTia(): RepositoryResponse<RemoteError, GarlaNorList>
}
