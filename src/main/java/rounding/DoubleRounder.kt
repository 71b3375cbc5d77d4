package rounding

import java.math.BigDecimal

/**
 * Rounds a value to two decimals with the given strategy, so near-equal rates compare equal.
 */
class DoubleRounder(private val strategy: RoundingStrategy = RoundingStrategy()) {
    fun round(value: Double): Double = BigDecimal.valueOf(value).setScale(2, strategy.mode).toDouble()
}
