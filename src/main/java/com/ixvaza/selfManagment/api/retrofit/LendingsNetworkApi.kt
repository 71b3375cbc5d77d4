/*
 * Retrofit endpoint for the lendings host: a suspend GET to lendings-url whose NetworkResponse
 * uses LendingsError rather than RemoteError2, so terms-required cases can be told apart.
 */
package com.ixvaza.selfManagment.api.retrofit

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.network.host.Host
import com.ixvaza.selfManagment.api.model.LendingsError
import retrofit2.http.GET

internal interface LendingsNetworkApi {

    @GET("lendings-url")
    suspend fun getLendingsUrl() : NetworkResponse<LendingsError, Host.RealHost>

    companion object
}
