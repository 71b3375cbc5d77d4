/*
 * Declares account data access: an account lookup by numeric id answered through a DataCallback,
 * and a suspending fetch of closure options or a RemoteError2.
 */
package com.ixvaza.repository.account

import app.account.Account
import app.account.AccountClosureOptions
import app.error.model.RemoteError2
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryResponse

interface AccountRepository {

    fun getDigitalAccount(id: Int, callback: DataCallback<in Account>)

    suspend fun getAccountClosureOptions(): RepositoryResponse<RemoteError2, AccountClosureOptions>

}
