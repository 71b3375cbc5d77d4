/*
 * Wraps a Retrofit call so every asynchronous outcome, HTTP error or transport failure included,
 * reaches the callback as a successful Response holding a NetworkResponse. Successful bodies
 * become Success; error bodies are rewritten to carry the HTTP status under statusCodeKey before
 * networkErrorApiHandler decodes them, and thrown exceptions also go to that handler. Only enqueue
 * is supported; the other calls delegate to the wrapped call.
 */
package com.ixvaza.cps.apiclient.responseAdapter

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class NetworkResponseCall<E : Any, S : Any>(
        private val delegate: Call<S>,
        private val errorConverter: Converter<ResponseBody, E>,
        private val networkErrorApiHandler: NetworkErrorApiHandler,
        private val statusCodeKey: String
) : Call<NetworkResponse<E, S>> {

    override fun enqueue(callback: Callback<NetworkResponse<E, S>>) {

        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: retrofit2.Response<S>) {
                // Declared as Any? so a 204 can swap in Unit, which is then cast to S.
                var body: Any? = response.body()
                val httpCode: Int = response.code()

                // a successful 204 has no body, so it is answered with Unit
                if (response.isSuccessful && response.code() == 204) {
                    body = Unit
                }

                // Answer successful
                if (response.isSuccessful && body != null) {
                    // The cast is unchecked; a successful reply other than 204 with a null body
                    // skips this branch and reaches the handler with a null error body.
                    @Suppress("UNCHECKED_CAST")
                    return callback.onResponse(this@NetworkResponseCall, Response.success(NetworkResponse.Success<E, S>(body as S)))
                }

                // It is an controlled error
                val bodyErrorResponse = response.errorBody()?.run {
                    // An empty, unparsable or non-object error body becomes an empty object, so a
                    // 500 with an HTML body still yields an object holding only the status code.
                    val object1 = try {
                        JSONObject(string())
                    } catch (e: Exception) {
                        JSONObject()
                    }

                    // JSONObject.put replaces any existing field of that name with the HTTP
                    // status.
                    object1.put(statusCodeKey, httpCode)

                    // string() has consumed the original body, so a new one is built with the same
                    // content type.
                    ResponseBody.create(this.contentType(), object1.toString())
                }


                val networkError = networkErrorApiHandler.handleError<E, S>(errorConverter, httpCode, bodyErrorResponse)
                return callback.onResponse(this@NetworkResponseCall, Response.success(networkError))
            }

            override fun onFailure(call: Call<S>, throwable: Throwable) {
                throwable.printStackTrace()
                // Failures are also delivered through onResponse, so this call's callback never
                // receives onFailure.
                return callback.onResponse(this@NetworkResponseCall, Response.success(networkErrorApiHandler.handleError<E, S>(throwable)))
            }
        })
    }

    /**
     * Clones the delegate so the copy can run again; converter, handler and key are shared with
     * the original.
     */
    override fun clone(): NetworkResponseCall<E, S> {
        return NetworkResponseCall(
                delegate.clone(),
                errorConverter,
                networkErrorApiHandler,
                statusCodeKey
        )
    }

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    override fun execute(): Response<NetworkResponse<E, S>> = throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
}
