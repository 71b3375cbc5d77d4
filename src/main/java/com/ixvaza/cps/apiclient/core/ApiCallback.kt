/*
 * Retrofit callback that sorts each outcome into success, expired session or error. Successful
 * responses go to onSuccess. Failed ones have their error body parsed as JSON, may be recovered,
 * and otherwise become an ApiError from the handler, which handleApiError routes by type.
 * Transport failures use the handler's default error.
 */
package com.ixvaza.cps.apiclient.core

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T> @JvmOverloads constructor(
    private val errorHandler: ApiErrorHandler,
    private val errorRecover: ApiErrorRecover<T>? = null
) : Callback<T> {

    abstract fun onSuccess(data: T?)
    abstract fun onExpiredSession(details: String)
    abstract fun onError(apiError: ApiError)

    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        handleApiError(errorHandler.default)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(response.body())
        } else {
            // Stays null when there is no error body or the body is not valid JSON, so the handler
            // and the recoverer both receive null.
            var body: JsonElement? = null
            val statusCode: Int = response.code()
            try {
                body = response.errorBody()?.let {
                    Gson().fromJson(it.string(), JsonElement::class.java)
                }
            } catch (exception: JsonParseException) {
                //sin content body!
            }

            // Recovery is tried first, and its result, even null, reaches onSuccess as though the
            // call had succeeded.
            if (errorRecover != null && errorRecover.canRecover(statusCode, body)) {
                onSuccess(errorRecover.recover(statusCode, body))
            } else {
                val apiError = errorHandler.handle(statusCode, body)
                handleApiError(apiError)
            }
        }
    }

    private fun handleApiError(e: ApiError) {
        when (e.type) {
            ApiError.Type.SessionExpired -> onExpiredSession(e.details)
            ApiError.Type.UncontrolledDocumentation,
            ApiError.Type.MissingDocumentation,
            ApiError.Type.Other -> onError(e)
            else -> {}
        }
    }
}
