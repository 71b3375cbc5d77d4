package com.ixvaza.payments.transaction.model

import com.ixvaza.cps.model.model.BigDecimalMoney

/**
 * A Tax that has an amount and a label
 *
 * @property amount [BigDecimalMoney] with the total amount as BigDecimal.
 * @property label [String] with the given name of the tax.
 */
data class Tax(
    val amount: BigDecimalMoney,
    val label: String,
)
