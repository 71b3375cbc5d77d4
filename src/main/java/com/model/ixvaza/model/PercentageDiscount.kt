/*
 * Discount that removes a rounded percentage of the total, with the percentage limited to above 0
 * and at most 99.
 */
package com.model.ixvaza.model

import rounding.MoneyRounder

class PercentageDiscount(
    id: Int,
    name: String,
    val percentage: Double,
    private val moneyRounder: MoneyRounder
) :
    MaterialDiscount(id, name) {

    init {
        // Accepts percentages above 0 up to 99; 0, negatives and 100 make construction throw
        // IllegalArgumentException.
        require(!(percentage <= 0 || percentage > 99)) { "El porcentaje de descuento $percentage es invalido. Min = 0 / Max = 99" }
    }

    private fun calculateDiscount(total: MaterialMoney): MaterialMoney {
        // The discount amount is rounded by the injected rounder before it is subtracted, so the
        // result follows that rounder's rule.
        return moneyRounder.round(total.percentageOf(percentage))
    }

    override fun totalFor(money: MaterialMoney, count: Int): MaterialMoney {
        if (count != 1) {
            throw IllegalArgumentException("Queriendo aplicar una cantidad distinta de 1 de descuentos")
        }
        return money.subtract(calculateDiscount(money))
    }

    override fun isSameDiscount(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || PercentageDiscount::class.java != other.javaClass) {
            return false
        }
        other as PercentageDiscount
        // A match needs an equal percentage, compared with Double.compare, and the base check of
        // equal id and name.
        return java.lang.Double.compare(other.percentage, percentage) == 0 && super.isSameDiscount(
            other
        )
    }

    constructor(name: String, percentage: Double, moneyRounder: MoneyRounder) :
        this(0, name, percentage, moneyRounder)
}
