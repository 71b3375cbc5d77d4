/*
 * Fetches operation history from HistoryApi and hands the results to caller-supplied callbacks.
 * Each call enqueues an asynchronous request. Each anonymous GenericApiCallback turns success into
 * the callback's onSuccess, while errors and session expiry reach the same callback through its
 * GenericCallback methods. Two lookups return raw JsonObject data and share one callback builder,
 * and the other two deliver a typed HistoryOperation.
 */
package repositories

import android.content.Context
import com.telvavel.ixvaza.ApiClientModule
import com.ixvaza.model.HistoryOperation
import com.ixvaza.utils.httpClient.interfaces.HistoryApi
import com.google.gson.JsonObject

class HistoryRepository(private val context: Context) {

    /**
     * This is a getter, so createService runs again on every access instead of one service being
     * kept.
     */
    private val historyApi get() = ApiClientModule.serviceGenerator.createService(HistoryApi::class.java)

    fun getOperation(operationId: String, callback: GetOperationCallback) {
        historyApi.getOperation(operationId)
            .enqueue(object: GenericApiCallback<LinkedHashMap<String, HistoryOperation>>(callback, context.resources) {
                override fun onSuccess(data: LinkedHashMap<String, HistoryOperation>) {
                    // The response is a map keyed by operation id. For example, a request for "42"
                    // answered with an entry under "42" succeeds. A map without that key is
                    // reported as the error "other_error".
                    val operation = data[operationId]
                    if (operation != null) {
                        callback.onSuccess(operation)
                        return
                    }

                    callback.onError("other_error")
                }
            })
    }

    private fun createOperationInfoCallback(callback: GetOperationInfoCallback) =
        object: GenericApiCallback<JsonObject>(callback, context.resources) {
            override fun onSuccess(data: JsonObject) {
                callback.onSuccess(data)
            }
        }

    fun getOperationInfoByExternalReference(externalReferenceId: String, callback: GetOperationInfoCallback) {
        historyApi.getOperationInfoByExternalReference(externalReferenceId)
            .enqueue(createOperationInfoCallback(callback))
    }

    fun getOperationInfoById(id: Int, callback: GetOperationInfoCallback) {
        historyApi.getOperationInfoByIdLegacy(id)
            .enqueue(createOperationInfoCallback(callback))
    }

    /**
     * This overload shares its name with the one above, and the callback type picks the endpoint.
     * This one calls getOperationInfoById and yields a typed HistoryOperation rather than the
     * legacy JSON lookup.
     */
    fun getOperationInfoById(id: Int, callback: GetOperationCallback) {
        historyApi.getOperationInfoById(id)
            .enqueue(object : GenericApiCallback<HistoryOperation>(callback, context.resources) {
                override fun onSuccess(data: HistoryOperation) {
                    callback.onSuccess(data)
                }
            })
    }

    interface GetOperationInfoCallback: GenericCallback {
        fun onSuccess(data: JsonObject)
    }

    interface GetOperationCallback : GenericCallback {
        fun onSuccess(operation: HistoryOperation)
    }
}
