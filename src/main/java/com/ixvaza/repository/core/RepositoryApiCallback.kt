/*
 * Adapts the core ApiCallback to the repository's BaseCallback. Each ApiError becomes a
 * RepositoryErrorLegacy whose type is picked from the status code, and an expired session is
 * forwarded with its message. Subclasses supply onSuccess. errorHandler and errorRecover go to the
 * ApiCallback base unchanged.
 */
package com.ixvaza.repository.core

import com.telvavel.ixvaza.core.ApiCallback
import com.telvavel.ixvaza.core.ApiError
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ApiErrorRecover

abstract class RepositoryApiCallback<T>(
    private val dataCallback: com.ixvaza.repository.core.BaseCallback,
    errorHandler: ApiErrorHandler,
    errorRecover: ApiErrorRecover<T>? = null
) : ApiCallback<T>(errorHandler, errorRecover) {

    /**
     * Message, details, status code and tlvs are copied over as they are; only the type is
     * derived. For example, 404 falls to ClientError, 420 with type MissingDocumentation stays
     * MissingDocumentation, and 420 with any other type becomes ClientError.
     */
    override fun onError(error: ApiError) {

        // Order matters: 420, 403 and 409 must be matched before the 400..499 range, or they would
        // all become ClientError. The range is inclusive, so 499 is ClientError, while 500 and up,
        // and anything below 400, become Other.
        val apiError = com.ixvaza.repository.core.RepositoryErrorLegacy(
            type = when (error.statusCode) {
                420 -> when (error.type) {
                    ApiError.Type.MissingDocumentation -> com.ixvaza.repository.core.RepositoryErrorType.MissingDocumentation
                    ApiError.Type.UncontrolledDocumentation -> com.ixvaza.repository.core.RepositoryErrorType.UncontrolledDocumentation
                    else -> com.ixvaza.repository.core.RepositoryErrorType.ClientError
                }
                403 -> com.ixvaza.repository.core.RepositoryErrorType.TermsAndConditionRequired
                409 -> com.ixvaza.repository.core.RepositoryErrorType.OperationIsConflicted
                in 400..499 -> com.ixvaza.repository.core.RepositoryErrorType.ClientError
                else -> com.ixvaza.repository.core.RepositoryErrorType.Other
            },
            message = error.message,
            details = error.details,
            code = error.statusCode,
            tlvs = error.tlvs
        )

        dataCallback.onError(apiError)
    }

    /**
     * Session expiry skips the error mapping and reaches dataCallback.onSessionExpired directly.
     */
    override fun onExpiredSession(message: String) = dataCallback.onSessionExpired(message)
}
