/*
 * Adapts Retrofit's Callback into three hooks: success, error and expired session. A successful
 * response goes straight to onSuccess. A failed HTTP response has its error body parsed as JSON
 * and is offered first to the optional ApiErrorRecover; otherwise the ApiErrorHandler turns it
 * into an ApiError, which is routed by type. Transport failures use the handler's default error.
 */
package com.telvavel.ixvaza.core

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiCallback<T> @JvmOverloads constructor(
    protected val errorHandler: ApiErrorHandler,
    private val errorRecover: ApiErrorRecover<T>? = null
) : Callback<T> {

    /**
     * SessionExpired reaches onExpiredSession with only the details string; every other type goes
     * to onError with the whole ApiError.
     */
    private fun dispatchError(e: ApiError) {
        when (e.type) {
            ApiError.Type.SessionExpired -> onExpiredSession(e.details)
            ApiError.Type.UncontrolledDocumentation,
            ApiError.Type.MissingDocumentation,
            ApiError.Type.Other -> onError(e)
        }
    }

    abstract fun onError(error: ApiError)

    abstract fun onExpiredSession(details: String)

    abstract fun onSuccess(data: T)

    override fun onFailure(call: Call<T>, t: Throwable) {
        t.printStackTrace()
        dispatchError(errorHandler.default)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        var jsonElement: JsonElement? = null
        if (response.isSuccessful) {
            onSuccess(response.body() as T)
        } else {
            val code = response.code()
            try {
                // The error body can be consumed once through string(). Malformed JSON leaves
                // jsonElement null, so the recover and handler still receive the status code.
                jsonElement = response.errorBody()?.let { body ->
                    Gson().fromJson(body.string(), JsonElement::class.java)
                }
            } catch (e: JsonParseException) {
                //no analizo el error
            }
            val recover = errorRecover
            if (recover != null && recover.canRecover(code, jsonElement)) {
                onSuccess(recover.recover(code, jsonElement))
            } else {
                errorHandler.handle(code, jsonElement).also {
                    dispatchError(it)
                }
            }
        }
    }
}
