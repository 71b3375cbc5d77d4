package com.telvavel.ixvaza.responseAdapter

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetworkResponseAdapterFactory(
    private val networkErrorApiHandler: NetworkErrorApiHandler,
    private val statusCodeKey: String
) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // only `Call` return types are handled here
        if (getRawType(returnType) != Call::class.java) {
            // Returning null lets Retrofit try the next CallAdapter factory.
            return null
        }

        // check first that the return type is `ParameterizedType`
        check(returnType is ParameterizedType) {
            "return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
        }


        // get the response type inside the `Call` type
        val responseType = getParameterUpperBound(0, returnType)

        // if the response type is not NetworkResponse then we can't handle it here
        if (getRawType(responseType) != NetworkResponse::class.java) {
            // A Call<Foo> without the NetworkResponse wrapper is left to other adapters.
            return null
        }
        // the response type is NetworkResponse and should be parameterized
        check(responseType is ParameterizedType) { "Response must be parameterized as NetworkResponse<Foo> or NetworkResponse<out Foo>" }

        // In NetworkResponse<E, S>, index 0 is the error body type and index 1 the success type.
        // Upper bounds resolve `out Foo` wildcards.
        val errorBodyType = getParameterUpperBound(0, responseType)
        val successBodyType = getParameterUpperBound(1, responseType)

        // A null skipPast searches all converter factories from the first one.
        val errorBodyConverter =
            retrofit.nextResponseBodyConverter<Any>(null, errorBodyType, annotations)

        // The type arguments are only known at runtime through reflection, hence Any.
        return NetworkResponseAdapter<Any, Any>(
            successType = successBodyType,
            errorBodyConverter = errorBodyConverter,
            networkErrorApiHandler = networkErrorApiHandler,
            statusCodeKey = statusCodeKey
        )
    }
}
