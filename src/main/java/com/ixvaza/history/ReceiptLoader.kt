/*
 * Fetches a receipt by id from the invoices service and passes the response body's text back
 * through a three-way callback for success, error or expired session. loadReceipt builds the call
 * with the session's user id and enqueues it asynchronously. The LegacyApiCallback base sorts each
 * outcome into onError, onExpiredSession or onSuccess, and each is forwarded to the matching
 * OnReceiptLoadedCallBack method.
 */
package com.ixvaza.history

import android.content.Context

import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.interfaces.InvoicesInterface
import com.ixvaza.api.LegacyApiCallback
import com.model.ixvaza.model.UserSession

import java.io.Serializable

import okhttp3.ResponseBody

class ReceiptLoader(private val user: UserSession) : Serializable {

    fun loadReceipt(id: Int, context: Context, downloadPdf: Boolean, callback: OnReceiptLoadedCallBack) {

        val call = ApiClientModule.serviceGenerator.createService(InvoicesInterface::class.java).downloadPdf(user.userId, id, null, downloadPdf)
        call.enqueue(object : LegacyApiCallback<ResponseBody>(context.resources) {
            override fun onError(error: String) {
                callback.onError(error)
            }

            override fun onExpiredSession(message: String) {
                callback.onSessionExpired(message)
            }

            override fun onSuccess(data: ResponseBody) {
                when {
                    data != null -> {
                        // OkHttp's string() reads the whole body into memory and closes it, so the
                        // body can be read only once.
                        callback.onReceiptLoaded(data.string())
                    }
                    else -> callback.onError("Error al cargar el recibo")
                }
            }
        })
    }

    interface OnReceiptLoadedCallBack {
        fun onReceiptLoaded(encodedReceipt: String)
        fun onError(errorMessage: String)
        fun onSessionExpired(errorMessage: String)
    }
}
