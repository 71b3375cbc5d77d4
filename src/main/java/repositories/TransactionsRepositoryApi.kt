/*
 * Sends cash annulment requests for a history operation through OperationsInterface, attaching the
 * device's last known coordinates. The raw JSON reply goes back through the callback, and errors
 * and session expiry go through GenericApiCallback.
 */
package repositories

import android.content.Context
import com.telvavel.ixvaza.ApiClientModule
import com.ixvaza.model.HistoryOperation
import com.ixvaza.utils.LocationUtils
import com.ixvaza.utils.httpClient.interfaces.OperationsInterface
import com.google.gson.JsonObject
import com.model.ixvaza.model.UserSession

class TransactionsRepositoryApi(private val context: Context) : TransactionsRepository {
    /**
     * This getter runs createService again on every access.
     */
    private val operationsService: OperationsInterface
        get() = ApiClientModule.serviceGenerator.createService(OperationsInterface::class.java)

    override fun makeCashAnnulation(user: UserSession, historyOperation: HistoryOperation, callback: TransactionsRepository.CashAnnulmentCallback) {
        val location = LocationUtils.getLastKnownLocation()
        // Both coordinates stay null when no location is known; otherwise the Double values are
        // narrowed to Float.
        val latitude = location?.latitude?.toFloat()
        val longitude = location?.longitude?.toFloat()
        // No payment type id is sent, so the request marks the annulment only through the "CASH"
        // type string.
        val paymentTypeId: String? = null
        operationsService
            .annulation(user.userId, historyOperation.id, latitude, longitude, paymentTypeId, "CASH")
            .enqueue(object : GenericApiCallback<JsonObject>(callback, context.resources) {
                override fun onSuccess(response: JsonObject) {
                    callback.onSuccess(response)
                }
            })
    }
}
