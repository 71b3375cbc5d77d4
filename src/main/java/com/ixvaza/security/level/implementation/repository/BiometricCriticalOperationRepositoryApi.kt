/*
 * Answers biometric readiness locally by asking BiometricUtil with the stored Android context. The
 * result is always wrapped in Success, so this implementation never reports a RemoteError2.
 */
package com.ixvaza.security.level.implementation.repository

import android.content.Context
import app.error.model.RemoteError2
import com.ixvaza.onboarding.biometric.hardware.util.BiometricUtil
import com.ixvaza.repository.core.RepositoryResponse

class BiometricCriticalOperationRepositoryApi(
    private val context: Context,
    private val biometricUtil: BiometricUtil
) : BiometricCriticalOperationRepository {

    override fun isBiometricReady(): RepositoryResponse<RemoteError2, Boolean> {
        return RepositoryResponse.Success(
            biometricUtil.isBiometricReady(context)
        )
    }
}
