/*
 * Retrofit endpoint that fetches the deposits host by a suspend GET to deposits-url, returning a
 * NetworkResponse typed by RemoteError2 and Host.RealHost.
 */
package com.ixvaza.selfManagment.api.retrofit

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.network.host.Host
import retrofit2.http.GET

internal interface DepositsUrlApiInterface {

    @GET("deposits-url")
    suspend fun getDepositsUrl(): NetworkResponse<RemoteError2, Host.RealHost>

    companion object
}
