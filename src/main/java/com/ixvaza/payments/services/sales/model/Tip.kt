/*
 * Tip line named TIP by default, which can be built from a MaterialMoney amount.
 */
package com.ixvaza.payments.services.sales.model

import com.model.ixvaza.model.MaterialMoney

data class Tip(
    val name: String = "TIP",
    val amount: Double,
)

fun MaterialMoney.toTip(): Tip = Tip(amount = this.getAmountOrZero())
