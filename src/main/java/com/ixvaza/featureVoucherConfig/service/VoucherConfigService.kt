/*
 * Supplies voucher types for the UI with the account's current type marked as selected, and saves
 * a new choice. Each successful account info emission starts a fresh repository load. Saves run in
 * the injected scope and, on success, update the subsidiary service's voucher type.
 */
package com.ixvaza.featureVoucherConfig.service

import androidx.lifecycle.LiveData
import app.account3.SubsidiaryService
import app.resources3.mapError
import app.resources3.toErrorDetails
import billing.SelectableItem
import com.ixvaza.featureVoucherConfig.repository.VoucherConfigRepository
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.mapSuccessOperation
import talneza.mapSuccessValue
import talneza.onEachSuccess
import talneza.switchMapSuccess
import results.ApiFailure

internal class VoucherConfigService(
    private val authService: AuthService,
    private val subsidiaryService: SubsidiaryService,
    private val voucherConfigRepository: VoucherConfigRepository,
    private val coroutineScope: CoroutineScope
) {

    private val selectedVoucherType = subsidiaryService.getAccountInfoLiveData() mapSuccessOperation
            AccountVoucherTypeMapper

    val getVoucherTypes: LiveData<OperationResult<ApiFailure, List<SelectableItem>>> =
        selectedVoucherType switchMapSuccess { selectedVoucherType ->
            getVoucherTypesFromRepo().mapSuccessValue { types ->
                types.findLast { it.type == selectedVoucherType.type }?.isSelected = true
                types
            }
        }

    private fun getVoucherTypesFromRepo() =
        app.resources3.loadingOperationWithScope(coroutineScope) { liveData ->
            liveData.postValue(voucherConfigRepository.requestVoucherTypes().mapError {
                // The error-mapping callback expires the session, which is the same handling used
                // for saves.
                it.toErrorDetails {
                    authService.expireSession()
                }
            })
        }

    fun saveVoucherType(voucherType: SelectableItem): LiveData<OperationResult<ApiFailure, Unit>> =
        app.resources3.loadingOperationWithScope(coroutineScope) { liveData ->
            liveData.postValue(voucherConfigRepository.saveVoucherType(voucherType).mapError {
                it.toErrorDetails {
                    authService.expireSession()
                }
            })

        }.onEachSuccess {
            // This runs only on success, so the subsidiary's voucher type changes only after the
            // save succeeded.
            subsidiaryService.updateVoucherType(voucherType)
        }

}
