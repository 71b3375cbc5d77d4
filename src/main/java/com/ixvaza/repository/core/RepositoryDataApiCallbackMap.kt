/*
 * Works like RepositoryDataApiCallback, but converts the payload of type Y into T with mapper
 * before delivery. A null payload becomes errorHandler.default.
 */
package com.ixvaza.repository.core

import com.telvavel.ixvaza.core.ApiError
import com.telvavel.ixvaza.core.ApiErrorHandler

open class RepositoryDataApiCallbackMap<T, Y>(
    private val dataCallback: DataCallback<T>,
    errorHandler: ApiErrorHandler,
    private val mapper: (Y) -> T
) : com.ixvaza.repository.core.RepositoryApiCallback<Y>(dataCallback, errorHandler) {

    override fun onSuccess(data: Y) {
        if (data == null) {
            onError(errorHandler.default)
        } else {
            try {
                dataCallback.onDataRetrieved(mapper.invoke(data))
            } catch (e: com.ixvaza.repository.core.RepositoryDataApiCallbackMap.CallbackMapException) {
                // A CallbackMapException becomes an ApiError of type Other with status 0 and the
                // exception's message. Since 0 is below 400, the inherited mapping turns it into
                // RepositoryErrorType.Other. The try also covers onDataRetrieved itself.
                val apiError = ApiError(ApiError.Type.Other, 0, null, e.message ?: "")
                onError(apiError)
            }

        }
    }

    class CallbackMapException(error: String) : RuntimeException(error)
}
