/*
 * Maps every repository error type to a RepositoryErrorLegacy that carries the type unchanged, a
 * null second argument and a fixed string.
 */
package com.ixvaza.config

import com.ixvaza.repository.core.RepositoryErrorHandler
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.core.RepositoryErrorType

class AppRepositoryErrorHandler : RepositoryErrorHandler {

    override fun handle(error: RepositoryErrorType): RepositoryErrorLegacy {
        return RepositoryErrorLegacy(error, null, "")
    }
}
