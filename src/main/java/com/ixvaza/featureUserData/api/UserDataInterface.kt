/*
 * Retrofit contract for fetching the user data webview info, with the endpoint path composed from
 * nested string constants.
 */
package com.ixvaza.featureUserData.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.featureUserData.model.UserDataWebviewInfo
import retrofit2.http.GET

internal interface UserDataInterface {

    companion object {
        internal object Resource {
            const val SETTINGS = "settings"

            internal object Settings {
                /**
                 * Resolves to "settings/onboarding", relative to the service base URL.
                 */
                const val ONBOARDING = "$SETTINGS/onboarding"
            }
        }
    }

    @GET(Resource.Settings.ONBOARDING)
    suspend fun getUserDataWebviewUrl(): NetworkResponse<RemoteError2, UserDataWebviewInfo>
}
