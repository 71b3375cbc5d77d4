/*
 * Records a not-yet-available movement's id, gross, net, commission, tax and financial-cost
 * amounts, and availability date.
 */
package app.account

import com.model.ixvaza.model.MaterialMoney

import org.joda.time.DateTime

data class PendingMovement(
        val id: String,
        val net: MaterialMoney,
        val gross: MaterialMoney,
        val commission: MaterialMoney,
        val tax: MaterialMoney,
        val financialCost: MaterialMoney,
        val availableAtDate: DateTime
)
