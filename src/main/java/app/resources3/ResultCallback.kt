/*
 * Reports an outcome: data on success, otherwise a ResourceError.
 */
package app.resources3

import results.ResourceError

interface ResultCallback<T> {
    fun onSuccess(data: T)
    fun onError(error: ResourceError)
}
