/*
 * Failure half shared by the callbacks: a legacy error, or an expired session with its message.
 */
package com.ixvaza.repository.core

interface BaseCallback {

    fun onError(error: RepositoryErrorLegacy)

    fun onSessionExpired(message: String)
}
