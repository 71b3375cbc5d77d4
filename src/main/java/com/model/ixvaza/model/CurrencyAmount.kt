/*
 * Wraps a BigDecimal amount with a MaterialCurrency, rejects at construction any amount with more
 * decimals than the currency's exponent allows, and exposes the amount only as a Double. Equality
 * and hashing ignore trailing zeros, so amounts written with different scales can be equal.
 */
package com.model.ixvaza.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Model defining a currency and amount
 */
class CurrencyAmount(private val amount: BigDecimal, val currency: MaterialCurrency): Serializable {

    init {
        // Exponent ZERO accepts only scale 0 and TWO accepts scale 2 or less. For example, 10.50
        // (scale 2) passes for TWO but throws IllegalArgumentException for ZERO. Any other
        // exponent always throws.
        require((currency.exponent == MaterialCurrency.Exponent.ZERO && amount.scale() == 0) ||
                (currency.exponent == MaterialCurrency.Exponent.TWO && amount.scale() <= 2)) {
            "Invalid Amount. Expected ${currency.exponent.name} decimal values (or less) and was ${amount.scale()}"
        }

    }

    private val zero = amount.compareTo(BigDecimal.ZERO) == 0
    val value: Double
            get() {
                // Any amount within ±0.001 is reported as exactly 0.0.
                return if(isNearZero(amount.toDouble())) {
                    0.0
                } else {
                    amount.toDouble()
                }
            }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as CurrencyAmount
        // compareTo ignores scale, so 1.5 and 1.50 in the same currency are equal.
        return (currency == other.currency) && (amount.compareTo(other.amount) == 0)
    }

    /**
     * stripTrailingZeros makes 1.5 and 1.50 hash alike, as equals requires.
     */
    override fun hashCode(): Int = 31 * currency.hashCode() + amount.stripTrailingZeros().hashCode()

    /**
     * Prints the currency's alphabetic code, a space, then the Double value.
     */
    override fun toString(): String = "${currency.isoCode.alphabetic} $value"

    private companion object {
        private fun isNearZero(anAmount: Double) = anAmount >= -0.001 && anAmount <= 0.001
    }
}
