/*
 * A data source that reports whether biometrics are ready, as a Boolean or a RemoteError2.
 */
package com.ixvaza.security.level.implementation.repository

import app.error.model.RemoteError2
import com.ixvaza.repository.core.RepositoryResponse

interface BiometricCriticalOperationRepository {
    fun isBiometricReady(): RepositoryResponse<RemoteError2, Boolean>
}
