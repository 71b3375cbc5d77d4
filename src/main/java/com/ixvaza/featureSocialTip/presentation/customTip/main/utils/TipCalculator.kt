package com.ixvaza.featureSocialTip.presentation.customTip.main.utils

import com.model.ixvaza.model.MaterialMoney

import text.numbers.NumberRounding

class TipCalculator(private val totalAmount: MaterialMoney) {

    /**
     * Calculate the amount equivalent to the tip percentage
     */
    fun getTipAmountEquivalentToTipPercentage(tipPercentage: Int): MaterialMoney {
        // Multiplying before dividing keeps the exact value until the final cent rounding, e.g.
        // 250.00 * 15 / 100 = 37.50. A missing amount counts as zero.
        val calculation = totalAmount.getAmountOrZero() * tipPercentage / 100
        return MaterialMoney(NumberRounding.roundToCents(calculation), totalAmount.currency)
    }

    /**
     * Calculate the equivalent tip percentage of a total amount
     */
    fun getTipPercentageEquivalentToTotalAmount(tipAmount: MaterialMoney): Double {
        // Inverse of the method above, e.g. 37.50 / 250.00 * 100 = 15.0. The percentage is rounded
        // to two decimals.
        val calculation = tipAmount.getAmountOrZero() / totalAmount.getAmountOrZero() * 100
        return NumberRounding.roundToCents(calculation)
    }

}
