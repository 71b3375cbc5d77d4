/*
 * Contract for cancelling a cash operation. Results arrive through a callback that also receives
 * the GenericCallback error and session notices.
 */
package repositories

import com.ixvaza.model.HistoryOperation
import com.google.gson.JsonObject
import com.model.ixvaza.model.UserSession

interface TransactionsRepository {
    fun makeCashAnnulation(
        user: UserSession,
        historyOperation: HistoryOperation,
        callback: CashAnnulmentCallback)

    interface CashAnnulmentCallback : GenericCallback {
        fun onSuccess(response: JsonObject)
    }
}
