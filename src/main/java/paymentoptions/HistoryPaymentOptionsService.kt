/*
 * Builds a wallet-state list for a history operation from the merchant settings and the login
 * data. The list holds at most one entry, chosen by whether the operation is a tap-to-phone
 * payment. For example, a tap-to-phone operation under an active config gives [Error], one that is
 * not tap-to-phone gives [Suspended], and a tap-to-phone operation under an inactive config gives
 * an empty list.
 */
package paymentoptions

import androidx.lifecycle.LiveData
import app.account3.SubsidiaryService
import app.account3.UserService
import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.model.MerchantSettings
import talneza.OperationResult
import talneza.mapSuccessValue
import talneza.switchMapSuccess
import app.resources3.mapToResourceBase
import results.ApiFailure
import wallet.state.WalletState

class HistoryPaymentOptionsService(
    subsidiaryService: SubsidiaryService,
    userService: UserService,
    private val historyOperation: HistoryOperation
) : PaymentOptionsProvider {

    /**
     * Built once per instance, so every caller of getOptions shares this same LiveData;
     * tap-to-phone entries are added before the rest.
     */
    private val options: LiveData<OperationResult<ApiFailure, List<WalletState>>> = subsidiaryService.getSubsidiaryLiveData().mapToResourceBase().switchMapSuccess { subsidiary ->
        userService.getLoginData().mapToResourceBase().mapSuccessValue {
            mutableListOf<WalletState>()
                .apply { addAll(buildTapToPhoneOptions(subsidiary)) }
                .apply { addAll(buildNonTapToPhoneOptions()) }
        }
    }

    override fun getOptions(): LiveData<OperationResult<ApiFailure, List<WalletState>>> = options

    /**
     * Adds an entry only when buildTapToPhoneOptions cannot, since the two test opposite values of
     * isTapToPhonePayment.
     */
    private fun buildNonTapToPhoneOptions(): List<WalletState> = if (!historyOperation.isTapToPhonePayment) {
        listOf(WalletState.ActiveState.Suspended)
    } else {
        emptyList()
    }

    private fun buildTapToPhoneOptions(subsidiary: MerchantSettings): List<WalletState> =
        if (subsidiary.config.isActive && historyOperation.isTapToPhonePayment) {
            listOf(WalletState.Error)
        } else {
            emptyList()
        }

}
