/*
 * Records a completed company payment; every monetary field is nullable, so readers must handle an
 * absent balance, commission or total.
 */
package com.model.ixvaza.mitaVan.model

import com.model.ixvaza.model.MaterialMoney
import java.io.Serializable

data class CompanySuccessPayment(
        val id: Int,
        val initialBalance: MaterialMoney?,
        val commission: MaterialMoney?,
        val currentBalance: MaterialMoney?,
        val paymentTotal: MaterialMoney?,
        val destinationCurrentBalance: MaterialMoney?): Serializable
