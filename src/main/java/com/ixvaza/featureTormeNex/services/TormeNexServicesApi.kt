/*
 * Serves the TormeNex URL and its availability as LiveData built from the paymentMode settings in
 * the login data. A usable OPEN_URL setting returns the configured URL. A usable DO_REQUEST
 * setting fetches the URL through the repository on the injected scope. Every other setting yields
 * an IOFailure.
 */
package com.ixvaza.featureTormeNex.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources3.foldResponse
import app.resources3.loadingOperationWithScope
import app.resources3.toErrorDetails
import app.resources3.unwrapPresent
import app.settings.TormeNexSettings
import app.state.map
import app.state.switchMap2
import com.ixvaza.featureTormeNex.repository.TormeNexRepository
import com.ixvaza.featureTormenexPublic.TormeNexService
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

internal class TormeNexServicesApi(
    private val authService: AuthService,
    loginDataService: LoginDataService,
    private val tormeNexRepository: TormeNexRepository,
    private val coroutineScope: CoroutineScope
) : TormeNexService{
    /**
     * Single source for both public streams, so URL resolution and availability always read the
     * same settings value.
     */
    private val loginState: LiveData<TormeNexSettings> =
        loginDataService.loginData.unwrapPresent().map { it.appSettings.paymentMode }

    /**
     * Uses the same settings as getTormeNexURL, so availability always matches the isUsable check
     * there.
     */
    private val availability = loginState.map { it.isUsable }

    // Emits the configured URL, or an error when none is set
    private fun openTormeNexURL(url: String?): LiveData<OperationResult<ApiFailure, String>> {
        // The value is fixed at construction: a null, empty or whitespace-only URL gives
        // IOFailure, and nothing is fetched.
        return MutableLiveData<OperationResult<ApiFailure, String>>(
            if(!url.isNullOrBlank())
                OperationResult.SuccessResult(url)
            else
                OperationResult.ErrorResult(ApiFailure.IOFailure())
        )
    }

    /**
     * foldResponse turns errors into failure details, with a callback that can expire the session,
     * and turns success into response.data.url; the folded value is posted.
     */
    private fun requestTormeNexURL(): LiveData<OperationResult<ApiFailure, String>> {
        return coroutineScope.loadingOperationWithScope {
            postValue(
                tormeNexRepository.getTormeNexURL().foldResponse(
                    { error ->
                        error.toErrorDetails { authService.expireSession() }
                    },
                    { response ->
                        response.data.url
                    }
                )
            )
        }
    }

    override fun getTormeNexURL(): LiveData<OperationResult<ApiFailure, String>> {
        // The lambda builds a new source for each settings value, so a DO_REQUEST setting starts a
        // new request each time.
        return loginState.switchMap2 { tormeNexSettings ->
            if(tormeNexSettings.isUsable && tormeNexSettings.type == TormeNexSettings.ActionType.OPEN_URL){
                openTormeNexURL(tormeNexSettings.url)
            }
            else if(tormeNexSettings.isUsable && tormeNexSettings.type == TormeNexSettings.ActionType.DO_REQUEST){
                requestTormeNexURL()
            }
            else {
                // Covers unusable settings and any type other than OPEN_URL or DO_REQUEST.
                MutableLiveData<OperationResult<ApiFailure, String>>(
                    OperationResult.ErrorResult(ApiFailure.IOFailure())
                )
            }
        }
    }

    /**
     * Returns the same LiveData instance on every call.
     */
    override fun isAvailable(): LiveData<Boolean> = availability
}
