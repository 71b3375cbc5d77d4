/*
 * Represents a non-negative amount in one currency, with arithmetic that returns new instances and
 * treats values within IxvazaConstants.THRESHOLD as equal. Every money result goes back through
 * the constructor, so each operation re-runs the sign and whole-number checks; add rounds to two
 * decimals, subtract clamps at zero.
 */
package com.model.ixvaza.model

import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import rounding.AmountRounder

class MaterialMoney(private val amount: Double, val currency: MaterialCurrency) : Serializable {

    init {
        require(isNearZero(amount) || !(amount < 0)) { "No se pueden instanciar montos de dinero negativos" }
        // Parsed as (ZERO and whole) or TWO: 10.5 is rejected for a ZERO-exponent currency and
        // accepted for TWO.
        require(currency.exponent == MaterialCurrency.Exponent.ZERO && (amount % 1).equals(0.0) || currency.exponent == MaterialCurrency.Exponent.TWO) { "Invalid Amount. Currency does not support decimal values" }
    }

    val amountOrZero: Double
        get() = getAmountOrZero()

        /**
         * The property already yields a JVM getAmountOrZero, so this is renamed amountOrZeroOf;
         * near-zero values, tiny negatives included, become 0.0.
         */
        @JvmName("amountOrZeroOf")
        fun getAmountOrZero(): Double = if (isZero()) {
        0.0
     }else
        amount


    private fun isNearZero(input: Double): Boolean {
        return input >= -IxvazaConstants.THRESHOLD && input <= IxvazaConstants.THRESHOLD
    }

    private fun isGreaterThan(other: MaterialMoney): Boolean {
        // The other amount must be exceeded by more than THRESHOLD, so amounts that equals
        // counts as equal are never greater.
        return amount > other.amount + IxvazaConstants.THRESHOLD
    }

    private fun round(amount: Double): Double {


        val symbol = DecimalFormatSymbols()
        symbol.decimalSeparator = '.'

        val decimalFormat = DecimalFormat("#.##", symbol)
        decimalFormat.roundingMode = RoundingMode.HALF_EVEN

        val str = decimalFormat.format(amount)

        return str.toDouble()
    }

    fun add(money: MaterialMoney): MaterialMoney {
        require(money.currency.code == currency.code) { "Sumando dinero de distintas monedas" }

        // Currencies are matched by code only and the result keeps this currency; 0.1 + 0.2 rounds
        // from 0.30000000000000004 to 0.3.
        val value = amount + money.amount
        return MaterialMoney(round(value), currency)
    }

    /**
     * Ignores currency; amounts within THRESHOLD compare as 0.
     */
    operator fun compareTo(otherAmount: MaterialMoney): Int {
        return when {
            otherAmount.isGreaterThan(this) -> -1
            this.isGreaterThan(otherAmount) -> 1
            else -> 0
        }
    }

    /**
     * Undoes an added percentage: 121 with 21 gives 121 * 100 / 121 = 100.
     */
    fun removePercentage(percentage: Double): MaterialMoney {
        return MaterialMoney(amount * 100 / (100 + percentage), currency)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || MaterialMoney::class.java != other.javaClass) return false
        other as MaterialMoney
        return currency == other.currency && isNearZero(Math.abs(amount - other.amount))
    }

    fun percentageOf(percentage: Double): MaterialMoney {
        require(!(percentage < 0 || percentage > 100)) { "El porcentaje $percentage es invalido. Min = 0 / Max = 100" }
        return MaterialMoney(amount * (percentage / 100), currency)
    }

    fun percentageWithTax(percentage: Double, totalPercGross: Double): MaterialMoney {
        require(!(percentage < 0 || percentage > 100)) { "El porcentaje $percentage es invalido. Min = 0 / Max = 100" }
        // Example: percentage 10, amount 121, totalPercGross 21 gives 10. ZERO-exponent currencies
        // round first, otherwise a result like 3.33 would fail the whole-number check in init.
        var calculation = percentage * amount / (100 + totalPercGross)
        if (currency.exponent == MaterialCurrency.Exponent.ZERO) {
            calculation = AmountRounder().round(calculation)
        }
        return MaterialMoney(calculation, currency)
    }

    fun ratioTo(totalAmount: MaterialMoney): Double {
        return amount * 100 / totalAmount.amount
    }

    fun isZero(): Boolean {
        return isNearZero(amount)
    }

    fun multiply(factor: Int): MaterialMoney {
        require(factor >= 0) { "intentando multiplicar por un factor negativo" }
        return MaterialMoney(amount * factor, currency)
    }

    fun subtract(money: MaterialMoney): MaterialMoney {
        require(money.currency.code == currency.code) { "Sumando dinero de distintas monedas" }

        // 5 minus 8 clamps to 0.0; negatives within THRESHOLD pass through unchanged, since init
        // tolerates them.
        var value = amount - money.amount
        if (!isNearZero(value) && value < 0) {
            value = 0.0
        }
        return MaterialMoney(value, currency)
    }
}
