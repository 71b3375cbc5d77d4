/*
 * Rounds MaterialMoney values. The create factory picks the number rounder by TYPE: DEFAULT uses
 * DefaultRounder, and INT uses IntRounder for whole numbers. Both are wrapped in
 * DefaultMoneyRounder, which keeps the currency.
 */
package com.ixvaza.cps.model.utils

import com.ixvaza.cps.model.model.MaterialMoney
import java.io.Serializable

interface MoneyRounder: Serializable {
    enum class TYPE {
        DEFAULT, INT
    }
    companion object {
        fun create(type: TYPE): MoneyRounder = when(type) {
            TYPE.DEFAULT -> DefaultMoneyRounder()
            TYPE.INT -> DefaultMoneyRounder(IntRounder())
        }
    }

    fun round(money: MaterialMoney): MaterialMoney
}
