/*
 * Declares operations on the current account. Most report their results through callbacks, while
 * capabilities are fetched by a suspending call that returns its outcome directly.
 */
package com.ixvaza.repository.user

import com.telvavel.ixvaza.model.AccountApiUser
import com.telvavel.ixvaza.model.CapabilitiesError
import com.telvavel.ixvaza.model.Capability
import com.telvavel.ixvaza.model.IdentityVerificationTocData
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialLoginData

interface UserRepository {

    fun selectReader(readerName: String, callback: EventCallback)

    fun getMe(callback: DataCallback<AccountApiUser>)

    fun patchMe(user: AccountApiUser, callback: DataCallback<AccountApiUser>)

    fun patchWithTocData(identityTocData: IdentityVerificationTocData, callback: DataCallback<AccountApiUser>)

    fun changeSubsidiary(subsidiaryId: Int, callback: DataCallback<MaterialLoginData>)

    /**
     * The outcome comes back as a single value that holds either the capability list or a typed
     * error, instead of going through a callback.
     */
    suspend fun getCapabilities(): RepositoryResponse<CapabilitiesError, List<Capability>>
}
