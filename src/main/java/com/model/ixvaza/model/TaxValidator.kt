/*
 * Checks a tax against its allowed rate in one of two ways. The applied amount must fall inside
 * bounds derived from a minimum and a maximum rate, or the computed tax must equal a fixed rate
 * once both are rounded. Neither check reads the taxes list.
 */
package com.model.ixvaza.model

import rounding.DoubleRounder
import rounding.MoneyRounder
import rounding.RoundingStrategy

class TaxValidator {

    fun isWithinRateRange(
        taxToValidate: Tax2,
        grossAmount: MaterialMoney,
        taxes: List<Tax2>,
        dynamicMinRate: Double,
        dynamicMaxRate: Double
    ): Boolean {
        val taxedAmount: MaterialMoney =
            taxToValidate.applyTo(grossAmount)

        // Each bound is the gross amount minus the result of removePercentage at that rate,
        // rounded with a default RoundingStrategy.
        val minTax = MoneyRounder(RoundingStrategy()).round(
            grossAmount.subtract(grossAmount.removePercentage(dynamicMinRate))
        )
        val maxTax = MoneyRounder(RoundingStrategy()).round(
            grossAmount.subtract(grossAmount.removePercentage(dynamicMaxRate))
        )

        // Both ends are inclusive, so an amount equal to minTax or maxTax passes.
        return (taxedAmount >= minTax && maxTax >= taxedAmount)
    }

    fun isFixedRateValid(
        taxToValidate: Tax2,
        grossAmount: MaterialMoney,
        taxes: List<Tax2>,
        fixedRate: Double
    ): Boolean {
        // Both values go through the same DoubleRounder before equals, so they must round to
        // exactly the same Double.
        return DoubleRounder().round(taxToValidate.calculateTax(grossAmount)).equals(DoubleRounder().round(
            fixedRate
        ))
    }
}
