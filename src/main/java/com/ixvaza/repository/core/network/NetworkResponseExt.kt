/*
 * Converts NetworkResponse results into RepositoryResponse values with the when covering each
 * case. Success keeps its data, ApiError becomes Request carrying the API error, Authentication
 * stays Authentication, BadResponse becomes Response with its message, and IOFailure becomes IO
 * with its reason.
 */
package com.ixvaza.repository.core.network

import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.repository.core.RepositoryResponse

fun <E, T> NetworkResponse<E, T>.toRepositoryResponse(): RepositoryResponse<E, T> =
    when (this) {
        is NetworkResponse.Success -> RepositoryResponse.Success(data)
        is NetworkResponse.Error.ApiError -> RepositoryResponse.Error.Request(error)
        is NetworkResponse.Error.Authentication -> RepositoryResponse.Error.Authentication()
        is NetworkResponse.Error.BadResponse -> RepositoryResponse.Error.Response(message)
        is NetworkResponse.Error.IOFailure -> RepositoryResponse.Error.IO(reason)
    }

/**
 * Maps errors the same way, but success drops the payload and yields Success.Event, for calls
 * whose body callers do not use.
 */
fun <E, T> NetworkResponse<E, T>.toRepositoryResponseEvent(): RepositoryResponse<E, Unit> =
    when (this) {
        is NetworkResponse.Success -> RepositoryResponse.Success.Event()
        is NetworkResponse.Error.ApiError -> RepositoryResponse.Error.Request(error)
        is NetworkResponse.Error.Authentication -> RepositoryResponse.Error.Authentication()
        is NetworkResponse.Error.BadResponse -> RepositoryResponse.Error.Response(message)
        is NetworkResponse.Error.IOFailure -> RepositoryResponse.Error.IO(reason)
    }

/**
 * The caller chooses the result for every error case, while Success still keeps its data.
 */
fun <E, T> NetworkResponse<E, T>.toRepositoryResponse(
    errorMap: (NetworkResponse.Error<E, T>) -> RepositoryResponse.Error<E, T>
): RepositoryResponse<E, T> =
    when (this) {
        is NetworkResponse.Success -> RepositoryResponse.Success(data)
        is NetworkResponse.Error -> errorMap(this)
    }
