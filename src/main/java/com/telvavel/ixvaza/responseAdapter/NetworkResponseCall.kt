/*
 * Wraps a Retrofit Call so that every outcome reaches the caller's callback through onResponse, as
 * a successful Response carrying a NetworkResponse. enqueue forwards to the wrapped call. A 2xx
 * with a body, or any 204, becomes NetworkResponse.Success. Any other response has its error body
 * parsed as JSON, stamped with the HTTP code under statusCodeKey, and handed to
 * networkErrorApiHandler along with errorConverter. A transport failure goes to the handler's
 * throwable overload. The remaining Call methods defer to the wrapped call, except execute, so
 * only asynchronous use works.
 */
package com.telvavel.ixvaza.responseAdapter

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * A Retrofit adapter that converts the Call into a type of NetworkResponse.
 * @param <E> Error body type
 * @param <T> Success body type
 */
class NetworkResponseCall<E : Any, T : Any>(
    private val delegate: Call<T>,
    private val errorConverter: Converter<ResponseBody, E>,
    private val networkErrorApiHandler: NetworkErrorApiHandler,
    private val statusCodeKey: String
) : Call<NetworkResponse<E, T>> {
    override fun enqueue(callback: Callback<NetworkResponse<E, T>>) {
        return delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                val code = response.code()
                // empty body but successful responses such as 204
                val body2 = if (response.isSuccessful && response.code() == 204) Unit else body

                // For a 204 the body is Unit and is passed through the unchecked cast to T. For
                // any other 2xx a null body falls into the error branch below.
                if (response.isSuccessful && body2 != null) {
                    @Suppress("UNCHECKED_CAST")
                    callback.onResponse(
                        this@NetworkResponseCall,
                        Response.success(
                            NetworkResponse.Success(
                                body2 as T
                            )
                        )
                    )
                } else {
                    val errorBody = response.errorBody()

                    var newErrorBody: ResponseBody? = null

                    if (errorBody != null) {
                        // If the error text is not valid JSON (an HTML page or empty text, say),
                        // an empty object is used instead, so a 500 ends up as a body holding only
                        // statusCodeKey mapped to 500.
                        val json: JSONObject = try {
                            // string() consumes the original error stream, which is why a new
                            // ResponseBody is built below rather than reusing errorBody.
                            JSONObject(errorBody.string())
                        } catch (e: Exception) {
                            JSONObject()
                        }

                        // the status code is added to the error body under the configured key
                        json.put(statusCodeKey, code)
                        // The rebuilt body keeps the original content type. When the response
                        // carried no error body at all, the handler receives null.
                        newErrorBody =
                            ResponseBody.create(errorBody.contentType(), json.toString())
                    }
                    // Response is Error.
                    callback.onResponse(
                        this@NetworkResponseCall,
                        Response.success(
                            networkErrorApiHandler.handleError(
                                errorConverter,
                                code,
                                newErrorBody
                            )
                        )
                    )

                }
            }

            // Failures such as no connection or a timeout are still reported through onResponse,
            // so callers never see onFailure from this wrapper.
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                // Request failed without a response
                callback.onResponse(
                    this@NetworkResponseCall,
                    Response.success(networkErrorApiHandler.handleError(throwable))
                )
            }
        })
    }

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() =
        delegate.cancel()

    override fun isCanceled() =
        delegate.isCanceled

    /**
     * A Retrofit call can run only once, so a clone wraps a fresh clone of the delegate with the
     * same converter, handler and key.
     */
    override fun clone(): NetworkResponseCall<E, T> =
        NetworkResponseCall(
            delegate.clone(),
            errorConverter,
            networkErrorApiHandler,
            statusCodeKey
        )

    override fun request(): Request =
        delegate.request()

    override fun timeout(): Timeout =
        delegate.timeout()

    override fun execute(): Response<NetworkResponse<E, T>> =
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")
}
