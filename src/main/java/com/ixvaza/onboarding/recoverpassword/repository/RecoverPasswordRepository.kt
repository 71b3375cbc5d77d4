/*
 * Suspending data-access contract for password recovery by email, yielding either a RemoteError2
 * or Unit.
 */
package com.ixvaza.onboarding.recoverpassword.repository

import app.error.model.RemoteError2
import com.ixvaza.repository.core.RepositoryResponse

interface RecoverPasswordRepository {
    suspend fun recoverPassword(email: String?): RepositoryResponse<RemoteError2, Unit>

}
