/*
 * Rounds a money amount with a pluggable Rounder and keeps its currency. The default rounder is
 * DefaultRounder.
 */
package com.ixvaza.cps.model.utils

import com.ixvaza.cps.model.model.MaterialMoney

internal class DefaultMoneyRounder(private val rounder: Rounder = DefaultRounder()) : MoneyRounder {
    override fun round(money: MaterialMoney): MaterialMoney =
        MaterialMoney(rounder.round(money.amount), money.currency)
}
