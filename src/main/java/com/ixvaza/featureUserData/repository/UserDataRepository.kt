/*
 * Declares one suspend call that fetches user-data webview info, yielding either a remote error or
 * that info.
 */
package com.ixvaza.featureUserData.repository

import app.error.model.RemoteError2
import com.ixvaza.featureUserData.model.UserDataWebviewInfo
import com.ixvaza.repository.core.RepositoryResponse

interface UserDataRepository {
    suspend fun getUserDataWebviewUrl(): RepositoryResponse<RemoteError2, UserDataWebviewInfo>
}
