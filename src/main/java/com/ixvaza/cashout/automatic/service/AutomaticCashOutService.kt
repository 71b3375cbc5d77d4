/*
 * Runs the automatic cash-out repository calls inside loadingOperationWithScope on the injected
 * CoroutineScope and posts each repository result with its error mapped to error details. Both
 * operations follow the same path: call the repository, map any RemoteError2 through
 * toErrorDetails, then pass the response to postValue. authService is shared by both error
 * mappings.
 */
package com.ixvaza.cashout.automatic.service

import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.cashout.automatic.api.AutomaticCashOutOption
import com.ixvaza.cashout.automatic.repository.AutoCashOutRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope

class AutomaticCashOutService(
    internal val authService: AuthService,
    private val autoCashOutRepository: AutoCashOutRepository,
    private val coroutineScope: CoroutineScope,
) {

    fun changeAutoCashOutState(automaticCashOutOption: AutomaticCashOutOption) =
        coroutineScope.loadingOperationWithScope {
            postValue(
                autoCashOutRepository.changeAutoCashOutState(automaticCashOutOption)
                    .mapError {
                        // toErrorDetails is given a callback that expires the authentication
                        // session, which it can call while it builds the error details.
                        it.toErrorDetails {
                            authService.expireSession()
                        }
                    }
            )
        }

    /**
     * Works the same way as changeAutoCashOutState, but reads the current option instead of
     * changing it.
     */
    fun getAutoCashOutState() = coroutineScope.loadingOperationWithScope {
        postValue(
            autoCashOutRepository.getIsEnabled()
                .mapError { it.toErrorDetails { authService.expireSession() } }
        )

    }
}
