/*
 * Retrofit endpoint that fetches a TormeNexURL, with the result typed as a NetworkResponse over
 * RemoteError and TormeNexURL.
 */
package com.ixvaza.featureTormeNex.api

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureTormeNex.model.TormeNexURL
import retrofit2.http.GET

interface TormeNexNetworkAPI {

    @GET(Resource.External.BUY_READER)
    suspend fun getTormeNexURL(): NetworkResponse<RemoteError, TormeNexURL>

    companion object {

        object Resource {

            object External {

                /**
                 * Relative path, resolved by Retrofit against its configured base URL.
                 */
                const val BUY_READER = "external/buy-reader"
            }
        }
    }
}
