/*
 * Payment-type source that always returns Success, wrapping the configuration's
 * beforeCardTransactionTypes list without any remote call or error path.
 */
package paymenttypes

import app.config.TransactionSummaryConfiguration
import app.error.model.RemoteError2
import com.ixvaza.repository.core.RepositoryResponse
import wallet.state.WalletState

class CardPaymentTypesSource(private val cardPaymentTypesConfiguration: TransactionSummaryConfiguration) : PaymentTypesSource {

    override suspend fun loadPaymentTypes(): RepositoryResponse<RemoteError2, List<WalletState.ActiveState>> {
        // The property is read on every call rather than cached here.
        return RepositoryResponse.Success(
                cardPaymentTypesConfiguration.beforeCardTransactionTypes
        )
    }
}
