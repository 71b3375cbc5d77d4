/*
 * Implements the financing cost contract over a remote service made by ServiceGenerator. Each
 * method builds the service, enqueues one request, and wraps the caller's callback in a repository
 * adapter that also gets the shared error handler.
 */
package com.ixvaza.repository.financingcost

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.FinancingCostInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryEventApiCallback
import financing2.FinancingCostPlan

class FinancingCostRepositoryApi(private val serviceGenerator: ServiceGenerator, private val errorHandler: ApiErrorHandler) : FinancingCostRepository {

    /**
     * A new service is created on each call rather than kept in a field.
     */
    private fun financingCostService()= serviceGenerator.createService(FinancingCostInterface::class.java)

    override fun getFinancingCosts(callback: DataCallback<List<FinancingCostPlan>>) {
        financingCostService().installmentsFinancingCost.enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    override fun updateFinancingCostsPreferences(data: List<FinancingCostPlan>, callback: EventCallback) {
        // Saving returns no data, so the reply goes through the event adapter instead of the data
        // adapter.
        financingCostService().saveInstallmentsFinancingCost(data).enqueue(RepositoryEventApiCallback(callback, errorHandler))
    }
}
