/*
 * Retrofit endpoint that fetches the suppliers payment host by a suspend GET to
 * suppliers-payment-url, returning a NetworkResponse typed by RemoteError2 and Host.RealHost.
 */
package com.ixvaza.selfManagment.api.retrofit

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.network.host.Host
import retrofit2.http.GET

internal interface SuppliersPaymentUrlApiInterface {

    @GET("suppliers-payment-url")
    suspend fun getSuppliersPayment(): NetworkResponse<RemoteError2, Host.RealHost>

    companion object
}
