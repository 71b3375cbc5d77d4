/*
 * Delivers a successful API result to a DataCallback. A null payload is turned into
 * errorHandler.default, which then goes through the inherited status-code mapping, so this path
 * never passes null to onDataRetrieved.
 */
package com.ixvaza.repository.core

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ApiErrorRecover

open class RepositoryDataApiCallback<T>(
    private val dataCallback: DataCallback<T>,
    errorHandler: ApiErrorHandler,
    errorRecover: ApiErrorRecover<T>? = null
) : com.ixvaza.repository.core.RepositoryApiCallback<T>(dataCallback, errorHandler, errorRecover) {

    override fun onSuccess(data: T) {
        if (data == null) {
            onError(errorHandler.default)
        } else {
            dataCallback.onDataRetrieved(data)
        }
    }
}
