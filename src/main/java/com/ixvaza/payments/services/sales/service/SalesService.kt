/*
 * Non-suspending sale creation: callers observe an OperationResult, typed on ApiFailure and Sale,
 * through the returned LiveData.
 */
package com.ixvaza.payments.services.sales.service

import androidx.lifecycle.LiveData
import com.ixvaza.payments.services.sales.model.Sale
import com.ixvaza.payments.services.sales.model.SaleRequest
import talneza.OperationResult
import results.ApiFailure

interface SalesService {
    fun createSale(saleRequest: SaleRequest): LiveData<OperationResult<ApiFailure, Sale>>
}
