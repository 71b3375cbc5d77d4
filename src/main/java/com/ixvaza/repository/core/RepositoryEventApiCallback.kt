/*
 * Reports a successful API call to an EventCallback without passing the payload on. Unlike the
 * data callbacks, null data still counts as success here. Errors use the inherited status-code
 * mapping.
 */
package com.ixvaza.repository.core

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ApiErrorRecover

open class RepositoryEventApiCallback<T>(
    private val eventCallback: EventCallback,
    errorHandler: ApiErrorHandler,
    errorRecover: ApiErrorRecover<T>? = null
) : com.ixvaza.repository.core.RepositoryApiCallback<T>(
    eventCallback,
    errorHandler,
    errorRecover
) {

    override fun onSuccess(data: T) {
        eventCallback.onSuccess()
    }
}
