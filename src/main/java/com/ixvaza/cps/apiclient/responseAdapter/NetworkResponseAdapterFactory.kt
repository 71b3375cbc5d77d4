package com.ixvaza.cps.apiclient.responseAdapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class NetworkResponseAdapterFactory(private val networkErrorApiHandler: NetworkErrorApiHandler, private val statusCodeKey: String) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {

        // check first that the return type is `ParameterizedType`
        // and that the base type is `Call`
        if (Call::class.java != getRawType(returnType)) {
            return null
        }

        // A raw Call without type arguments cannot be adapted, so this fails when the service
        // method is resolved.
        check(returnType is ParameterizedType) {
            "return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>"
        }

        val errorAndResponse = getParameterUpperBound(0, returnType)
        // if the upper bound is not `NetworkResponse` return null
        // and let the other factories take care of this type

        if (NetworkResponse::class.java != getRawType(errorAndResponse)) {
            return null
        }

        // A raw NetworkResponse carries no error or success type to convert with.
        check(errorAndResponse is ParameterizedType) {
            "Response must be parameterized as NetworkResponse<Foo> or NetworkResponse<out Foo>"
        }

        // Example: Call<NetworkResponse<ApiErr, User>> gives errorType ApiErr and successType
        // User.
        val errorType = getParameterUpperBound(0, errorAndResponse)
        val successType = getParameterUpperBound(1, errorAndResponse)
        // With null skipPast, the first registered converter factory able to handle E decodes
        // error bodies.
        val errorBodyConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)

        // E and S are only known here as reflective Types, so the adapter is built with Any.
        return NetworkResponseAdapter<Any, Any>(successType, errorBodyConverter, networkErrorApiHandler, statusCodeKey)
    }

}
