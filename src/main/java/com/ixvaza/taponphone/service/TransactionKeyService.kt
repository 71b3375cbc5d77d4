/*
 * Turns the repository's callback-based fetch of the transaction key into a suspend function. It
 * returns the key on success and null on any failure. A retrieved key is also stored in the
 * subsidiary service, and an expired session is expired through the auth service.
 */
package com.ixvaza.taponphone.service

import app.account3.SubsidiaryService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.taponphone.repository.TransactionKeyRepository
import com.model.ixvaza.model.TransactionKey
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TransactionKeyService(
    private val transactionKeyRepository: TransactionKeyRepository,
    private val subsidiaryService: SubsidiaryService,
    private val authService: AuthService,
) {
    /**
     * Each callback resumes the coroutine once. Errors and session expiry both yield null, so a
     * caller cannot tell them apart, and if the repository never calls back, the coroutine stays
     * suspended.
     */
    suspend fun provideKey(): TransactionKey? = suspendCoroutine { continuation ->
        transactionKeyRepository.retrieveTransacionKey(object :
            DataCallback<TransactionKey> {
            override fun onError(error: RepositoryErrorLegacy) {
                continuation.resume(null)
            }

            override fun onSessionExpired(message: String) {
                // The session is expired before null is returned, so the caller resumes after the
                // logout has already been triggered.
                authService.expireSession()
                continuation.resume(null)
            }

            override fun onDataRetrieved(data: TransactionKey) {
                // The key is stored before resuming, so it is already saved when the caller
                // continues.
                subsidiaryService.setTransactionKey(data)
                continuation.resume(data)
            }
        })
    }
}
