/*
 * Contract that turns an error category into a full RepositoryErrorLegacy value.
 */
package com.ixvaza.repository.core

interface RepositoryErrorHandler {

    fun handle(error: com.ixvaza.repository.core.RepositoryErrorType): com.ixvaza.repository.core.RepositoryErrorLegacy
}
