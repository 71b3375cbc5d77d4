/*
 * Converts the API client's NetworkResponse into the repository layer's result types in three
 * shapes: an Either with RepositoryError on the left, a RepositoryResponse that keeps the data,
 * and a RepositoryResponse that drops it. All three map the same four error cases one to one, so
 * any new error subtype needs a branch in each when block.
 */
package com.ixvaza.cps.repository.core.network

import com.ixvaza.cps.apiclient.responseAdapter.NetworkResponse
import com.ixvaza.cps.repository.core.RepositoryError
import com.ixvaza.cps.repository.core.RepositoryResponse
import util.either.Either
import util.either.left
import util.either.right

/**
 * Success goes right with its data, and every failure goes left, keeping the API error body,
 * message or reason wherever that case carries one.
 */
fun <E : Any, T : Any> NetworkResponse<E, T>.toRepositoryEither(): Either<RepositoryError<E>, T> = when (this) {
    is NetworkResponse.Success -> data.right()
    is NetworkResponse.Error.ApiError -> RepositoryError.Request(error).left()
    is NetworkResponse.Error.Authentication -> RepositoryError.Authentication<E>().left()
    is NetworkResponse.Error.BadResponse -> RepositoryError.Response<E>(message).left()
    is NetworkResponse.Error.IOFailure -> RepositoryError.IO<E>(reason).left()
}

fun <E : Any, T : Any> NetworkResponse<E, T>.toRepositoryResponse(): RepositoryResponse<E, T> = when (this) {
    is NetworkResponse.Success -> RepositoryResponse.Success(data)
    is NetworkResponse.Error.ApiError -> RepositoryResponse.Error.Request(error)
    is NetworkResponse.Error.Authentication -> RepositoryResponse.Error.Authentication()
    is NetworkResponse.Error.BadResponse -> RepositoryResponse.Error.Response(message)
    is NetworkResponse.Error.IOFailure -> RepositoryResponse.Error.IO(reason)
}

/**
 * Success becomes a payload-free Event, discarding the data, while errors map exactly as in
 * toRepositoryResponse.
 */
fun <E : Any, T : Any> NetworkResponse<E, T>.toRepositoryResponseEvent(): RepositoryResponse<E, Unit> = when (this) {
    is NetworkResponse.Success -> RepositoryResponse.Success.Event()
    is NetworkResponse.Error.ApiError -> RepositoryResponse.Error.Request(error)
    is NetworkResponse.Error.Authentication -> RepositoryResponse.Error.Authentication()
    is NetworkResponse.Error.BadResponse -> RepositoryResponse.Error.Response(message)
    is NetworkResponse.Error.IOFailure -> RepositoryResponse.Error.IO(reason)
}
