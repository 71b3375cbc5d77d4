package com.ixvaza.api

import android.content.res.Resources
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of the legacy API calls: a 2xx answer goes to onSuccess, a 401 to onExpiredSession and
 * anything else (or no answer) to onError, each with the message ApiError builds for it.
 */
abstract class LegacyApiCallback<T>(private val resources: Resources?) : Callback<T> {

    abstract fun onSuccess(data: T)

    abstract fun onError(message: String)

    abstract fun onExpiredSession(message: String)

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(response.body() as T)
            return
        }
        val message = resources?.let { ApiError.getErrorMessage(response.code(), response.errorBody(), it) }.orEmpty()
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) onExpiredSession(message) else onError(message)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onError(resources?.let { ApiError.getErrorMessage(it) }.orEmpty())
    }
}
