package com.telvavel.ixvaza.interfaces

import financing2.FinancingCostPlan
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * The installment plans whose financing cost the merchant takes on, read and saved as a whole.
 */
interface FinancingCostInterface {

    @get:GET(Resource.FinancingCost.INSTALLMENTS)
    val installmentsFinancingCost: Call<List<FinancingCostPlan>>

    @PUT(Resource.FinancingCost.INSTALLMENTS)
    fun saveInstallmentsFinancingCost(@Body plans: List<FinancingCostPlan>): Call<Void>

    companion object {
        object Resource {
            object FinancingCost {
                const val INSTALLMENTS = "installments/financing-cost"
            }
        }
    }
}
