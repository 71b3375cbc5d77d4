/*
 * Turns the suspending repository call into LiveData. createSale runs the call through
 * loadingOperationWithScope on the injected coroutine scope, then posts the response with its
 * RemoteError2 mapped into error details.
 */
package com.ixvaza.payments.services.sales.service

import androidx.lifecycle.LiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.toErrorDetails
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.payments.services.sales.model.Sale
import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.payments.services.sales.repository.SalesRepository
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import results.ApiFailure

class SalesServiceImplementation(
    private val authService: AuthService,
    private val salesRepository: SalesRepository,
    private val coroutineScope: CoroutineScope,
) : SalesService {

    override fun createSale(saleRequest: SaleRequest): LiveData<OperationResult<ApiFailure, Sale>> =
        coroutineScope.loadingOperationWithScope {
            postValue(
                salesRepository
                    .createSale(saleRequest)
                    .mapError { it.toErrorDetails { authService.expireSession() } }
            )
        }

}
