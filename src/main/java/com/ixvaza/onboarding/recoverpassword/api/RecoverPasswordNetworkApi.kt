/*
 * Retrofit endpoint that requests a password reset by posting the email as a form field to
 * users/resetPassword.json. The response carries either a RemoteError or no content.
 */
package com.ixvaza.onboarding.recoverpassword.api

import app.error.model.RemoteError2 as RemoteError
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RecoverPasswordNetworkApi {

    @FormUrlEncoded
    @POST(Resources.Users.RESET_PASSWORD)
    suspend fun recoverPassword(@Field("email") email: String?): NetworkResponse<RemoteError, Unit>

    companion object {
        object Resources {
            const val USERS = "users"

            object Users {
                const val RESET_PASSWORD = "$USERS/resetPassword.json"
            }
        }
    }
}
