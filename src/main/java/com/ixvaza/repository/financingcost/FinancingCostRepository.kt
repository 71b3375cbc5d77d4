/*
 * Declares the callback-based contract for loading financing cost plans and for saving a changed
 * list of them.
 */
package com.ixvaza.repository.financingcost

import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import financing2.FinancingCostPlan

interface FinancingCostRepository {

    fun getFinancingCosts(callback:DataCallback<List<FinancingCostPlan>>)

    fun updateFinancingCostsPreferences(financingCostPlans: List<FinancingCostPlan>, callback: EventCallback)
}
