/*
 * Data-layer contract for creating a sale: one suspending call whose outcome is wrapped in a
 * RepositoryResponse typed on RemoteError2 and Sale.
 */
package com.ixvaza.payments.services.sales.repository

import app.error.model.RemoteError2
import com.ixvaza.payments.services.sales.model.Sale
import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.repository.core.RepositoryResponse

interface SalesRepository {
    suspend fun createSale(saleRequest: SaleRequest): RepositoryResponse<RemoteError2, Sale>
}
