/*
 * Declares the login data source: a suspending login with credentials, app version and NFC flag
 * that returns either an AuthenticationError or MaterialLoginData, plus a callback-based fetch and
 * a suspending logout.
 */
package com.ixvaza.onboardingLoginLegacyRepositoryPublic

import app.error.model.RemoteError2
import com.ixvaza.onboardingLoginLegacyRepositoryPublic.model.AuthenticationError
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialLoginData

interface LegacyLoginRepository {
    suspend fun getLoginData(
        username: String,
        password: String,
        versionCode: String,
        versionName: String,
        hasNfc: Boolean
    ): RepositoryResponse<out AuthenticationError, out MaterialLoginData>

    /**
     * Takes no credentials and returns nothing; its result arrives only through the callback.
     */
    fun getLoginData(
        hasNfc: Boolean,
        callback: DataCallback<MaterialLoginData>
    )

    suspend fun logout(): RepositoryResponse<RemoteError2, Unit>
}
