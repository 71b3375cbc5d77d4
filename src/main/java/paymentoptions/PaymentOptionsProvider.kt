/*
 * Declares the single source of wallet-state option lists that both payment option services
 * implement.
 */
package paymentoptions

import androidx.lifecycle.LiveData
import talneza.OperationResult
import results.ApiFailure
import wallet.state.WalletState

interface PaymentOptionsProvider {
    fun getOptions(): LiveData<OperationResult<ApiFailure, List<WalletState>>>
}
