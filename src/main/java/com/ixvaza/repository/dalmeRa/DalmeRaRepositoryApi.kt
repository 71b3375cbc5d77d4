/*
 * Fetches one page of pending account movements by enqueuing an AccountInterface call, then hands
 * the list, or the failure handled through apiErrorHandler, to the caller's callback.
 */
package com.ixvaza.repository.dalmeRa

import app.account.PendingMovement
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.v2.AccountInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback

class DalmeRaRepositoryApi(
        private val serviceGenerator: ServiceGenerator,
        private val apiErrorHandler: ApiErrorHandler) : DalmeRaRepository {

    /**
     * Its getter calls createService on every access, so no service instance is kept in a field.
     */
    private val accountService: AccountInterface
        get() = serviceGenerator.createService(AccountInterface::class.java)

    override fun getDalmeRa(page: Int, callback: DataCallback<in List<PendingMovement>>) {
        accountService
                .getDalmeRa(page)
                .enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }
}
