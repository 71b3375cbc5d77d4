package rounding

/**
 * Rounds an amount to whole units, for currencies without decimals.
 */
class AmountRounder {
    fun round(amount: Double): Double = Math.round(amount).toDouble()
}
