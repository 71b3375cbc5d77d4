/*
 * Contract for suspending loaders of active wallet states, returning either a RemoteError2 or the
 * list.
 */
package paymenttypes

import app.error.model.RemoteError2
import com.ixvaza.repository.core.RepositoryResponse
import wallet.state.WalletState

interface PaymentTypesSource {
    suspend fun loadPaymentTypes(): RepositoryResponse<RemoteError2, List<WalletState.ActiveState>>
}
