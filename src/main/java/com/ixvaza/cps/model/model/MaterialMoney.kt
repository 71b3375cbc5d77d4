/*
 * Represents a non-negative amount in a MaterialCurrency, and its arithmetic always returns new
 * instances. Comparisons use a 0.001 tolerance: raw differences within it count as equal, and an
 * amount that close to zero reads as 0.0. Every result goes through the constructor, so the sign
 * and whole-number checks apply to each one.
 */
package com.ixvaza.cps.model.model

import com.ixvaza.cps.model.model.ModelConstants.Companion.THRESHOLD
import com.ixvaza.cps.model.utils.IntRounder
import java.io.Serializable
import kotlin.math.abs

class MaterialMoney(amount: Double, val currency: MaterialCurrency) : Serializable {
    /**
     * This reads as exactly 0.0 when rawAmount is within the threshold, so 0.0004 reads as 0.0.
     */
    val amount get() = if (isZero) 0.0 else rawAmount

    private val rawAmount: Double = amount

    init {
        // Small negatives such as -0.0005 pass, while -0.01 is rejected.
        if (!isNearZero(amount))
            require(amount >= 0) { "No se pueden instanciar montos de dinero negativos" }
        // A currency with exponent ZERO accepts only whole amounts, so 10.5 fails.
        require((currency.exponent == MaterialCurrency.Exponent.ZERO && (amount % 1).equals(0.0))
                || currency.exponent == MaterialCurrency.Exponent.TWO) { "Invalid Amount. Currency does not support decimal values" }
    }

    private fun isNearZero(anAmount: Double) = anAmount in -THRESHOLD..THRESHOLD

    // Greater only when the difference exceeds the threshold
    private fun isGreaterThan(other: MaterialMoney) = rawAmount > other.rawAmount + THRESHOLD

    fun addTo(money: MaterialMoney): MaterialMoney {
        require(money.currency.code == this.currency.code) {
            "Sumando dinero de distintas monedas"
        }
        return MaterialMoney(rawAmount + money.rawAmount, this.currency)
    }

    fun compareTo(otherAmount: MaterialMoney): Int =
            when {
                // Amounts within the threshold compare as 0, so 10.0005 against 10.0 gives 0.
                otherAmount.isGreaterThan(this) -> -1
                this.isGreaterThan(otherAmount) -> 1
                else -> 0
            }

    fun divideBy(factor: Int): MaterialMoney {
        require(factor >= 0) { "intentando dividir por un factor negativo" }
        require(factor != 0) { "intentando dividir por 0" }
        // For an exponent ZERO currency, 10 divided by 3 gives 3.333..., which the constructor
        // rejects.
        return MaterialMoney(rawAmount / factor, this.currency)
    }

    override fun equals(other: Any?) = when (other) {
        is MaterialMoney -> this.currency == other.currency && isNearZero(abs(this.rawAmount - other.rawAmount))
        else -> super.equals(other)
    }

    fun getBaseAmountWithoutAppliedPercentage(percentage: Double): MaterialMoney {
        // Removes an included percentage: 121 with 21 gives 100.
        return MaterialMoney((rawAmount * 100) / (100 + percentage), currency)
    }

    fun getMoneyPercentage(percentage: Double): MaterialMoney {
        require(percentage in 0.0..100.0) {
            "El porcentaje $percentage es invalido. Min = 0 / Max = 100"
        }
        return MaterialMoney(rawAmount * (percentage / 100), currency)
    }

    fun getMoneyPercentageIncluded(percentage: Double, totalPercGross: Double): MaterialMoney {
        require(percentage in 0.0..100.0) { "El porcentaje $percentage es invalido. Min = 0 / Max = 100" }
        val includedAmount = ((percentage * rawAmount) / (totalPercGross + 100))
        // For example, 121 with percentage 21 and totalPercGross 21 gives 21 before rounding.
        return MaterialMoney(IntRounder().round(includedAmount), currency)
    }

    fun getPercentageFromAmount(totalAmount: MaterialMoney): Double {
        // A zero total gives Infinity or NaN from the Double division instead of throwing.
        return (this.rawAmount * 100) / totalAmount.rawAmount
    }

    val isZero: Boolean
        get() = isNearZero(rawAmount)

    fun multiplyBy(factor: Int): MaterialMoney {
        require(factor >= 0) { "intentando multiplicar por un factor negativo" }
        return MaterialMoney(rawAmount * factor, this.currency)
    }

    fun substract(money: MaterialMoney): MaterialMoney {
        require(money.currency.code == this.currency.code) {
            "Sumando dinero de distintas monedas"
        }

        val newAmount = rawAmount - money.rawAmount
        // A result below zero by more than the threshold is clamped to 0.0, so 5 minus 8 gives
        // 0.0.
        val newAmountWithThreeshold = if (isNearZero(newAmount) || newAmount >= 0) newAmount else 0.0

        return MaterialMoney(newAmountWithThreeshold, this.currency)
    }
}
