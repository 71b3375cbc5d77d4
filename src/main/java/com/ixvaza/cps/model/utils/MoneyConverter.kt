/*
 * Declares how money values are turned into text, with and without currency. Each form has
 * overloads for both BigDecimalMoney and MaterialMoney, and implementations must be Serializable.
 */
package com.ixvaza.cps.model.utils

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.MaterialMoney
import java.io.Serializable

interface MoneyConverter: Serializable {
    fun convertToString(money: BigDecimalMoney): String
    fun convertToString(money: MaterialMoney): String

    fun convertToStringWithCurrency(money: BigDecimalMoney): String
    fun convertToStringWithCurrency(money: MaterialMoney): String
}
