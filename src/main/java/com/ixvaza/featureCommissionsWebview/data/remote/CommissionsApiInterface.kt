/*
 * Declares the Retrofit GET endpoint for the commissions web view URL; the response is a
 * NetworkResponse holding either a RemoteError or a CommissionsModel.
 */
package com.ixvaza.featureCommissionsWebview.data.remote

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureCommissionsWebview.model.CommissionsModel
import retrofit2.http.GET
import retrofit2.http.Headers

interface CommissionsApiInterface {

    @Headers("Content-Type: application/vnd.api+json")
    @GET(Resource.v2.COMMISSIONS_WEB_VIEW)
    suspend fun getCommissionsURL( ) : NetworkResponse<RemoteError, CommissionsModel>

    companion object {
        object Resource {

            object v2 {
                /**
                 * A relative path, resolved against the base URL of whichever Retrofit instance
                 * builds this interface.
                 */
                const val COMMISSIONS_WEB_VIEW: String = "merchant-commissions-url"
            }
        }
    }
}
