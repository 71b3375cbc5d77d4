/*
 * A charge that takes a fixed percentage of an amount, accepting only percentages from 1 to 99,
 * with a code like "15.0%" from the Double's text form.
 */
package com.model.ixvaza.model

class TipPercentage(private val percentage: Double): Charge {
    init {
        if (percentage < 1 || percentage > 99)
            throw IllegalArgumentException("El porcentaje de propina $percentage es invalido. Min = 1 / Max = 99")
    }

    override fun calculateCharge(amount: MaterialMoney): MaterialMoney {
        return amount.percentageOf(percentage)
    }

    override val code: String get() {
        return "${percentage}%"
    }
}
