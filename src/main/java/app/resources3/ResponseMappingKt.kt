/*
 * Converts repository responses into OperationResult values and API failures. foldResponse does
 * the branching: a Success goes through successMap into a SuccessResult, and any Error goes
 * through errorMap into an ErrorResult. mapError is foldResponse with the success data passed
 * through unchanged. toErrorDetails fits as an errorMap for RemoteError2 errors and adds an
 * optional hook for authentication failures.
 */
package app.resources3

import app.error.model.RemoteError2
import com.telvavel.ixvaza.responseAdapter.IOFailureReason
import com.ixvaza.repository.core.RepositoryResponse
import talneza.OperationResult
import results.ApiFailure

/**
 * Every error variant becomes an IOFailure. Only Request keeps the remote error's title and
 * message.
 */
fun <S> RepositoryResponse.Error<RemoteError2, S>.toErrorDetails(
    onAuthentication: (() -> Unit)? = null
): ApiFailure {
    return when (this) {
        is RepositoryResponse.Error.Request -> ApiFailure.IOFailure(
            title = error.title,
            message = error.message,
        )

        is RepositoryResponse.Error.Response -> ApiFailure.IOFailure()

        is RepositoryResponse.Error.IO -> ApiFailure.IOFailure(
            reason = this.reason,
        )

        is RepositoryResponse.Error.Authentication -> {
            // The hook runs only for Authentication and before the failure is built; when it is
            // null, this branch just returns the failure.
            onAuthentication?.invoke()
            ApiFailure.IOFailure(
                reason = IOFailureReason.Authentication
            )
        }
    }
}

fun <RE, SE, T> RepositoryResponse<out RE, out T>.mapError(
    errorMap: (RepositoryResponse.Error<RE, T>) -> SE
): OperationResult<SE, T> {
    // A Success carrying data 5 becomes SuccessResult(5); an Error becomes ErrorResult of whatever
    // errorMap returns.
    return foldResponse(errorMap) { it.data }
}

fun <RE, SE, T, Q> RepositoryResponse<out RE, out T>.foldResponse(
    errorMap: (RepositoryResponse.Error<RE, T>) -> SE,
    successMap: (RepositoryResponse.Success<out RE, out T>) -> Q
): OperationResult<SE, Q> = when (this) {
    is RepositoryResponse.Success -> {
        OperationResult.SuccessResult(successMap(this))
    }

    is RepositoryResponse.Error<RE, T> -> {
        OperationResult.ErrorResult(errorMap(this))
    }
}
