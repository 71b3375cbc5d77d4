/*
 * Represents an amount in one MaterialCurrency as a BigDecimal whose scale must fit the currency's
 * exponent. The check runs in init, so every result of the arithmetic methods is validated again
 * when it is built. Operations return new instances, and addition and subtraction require matching
 * currency codes. The percentage helpers apply their own rounding (FLOOR or HALF_EVEN) before
 * construction. Equality and hashing ignore trailing zeros, so 1.5 and 1.50 match.
 */
package com.ixvaza.cps.model.model

import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

class BigDecimalMoney(private val amount: BigDecimal, val currency : MaterialCurrency) : Serializable {

    private companion object {
        const val THRESHOLD = 0.001

        private fun isNearZero(anAmount: Double): Boolean {
            return anAmount in -THRESHOLD..THRESHOLD
        }
    }

    /**
     * Uses compareTo, so 0, 0.0 and 0.00 all count as zero.
     */
    private val zero = amount.compareTo(BigDecimal.ZERO) == 0

    init {
        // Exponent ZERO needs scale 0, and TWO allows scale up to 2, so 5, 5.0 and 5.00 all pass;
        // an exponent other than these two always throws.
        if (!(currency.exponent == MaterialCurrency.Exponent.ZERO && amount.scale() == 0 ||
                    currency.exponent == MaterialCurrency.Exponent.TWO && amount.scale() <= 2))
            throw IllegalArgumentException("Invalid Amount. Expected ${currency.exponent.name} decimal values (or less) and was ${amount.scale()}")
    }

    private fun isAtLeast(other: BigDecimalMoney): Boolean {
        return amount >= other.amount
    }

    private fun maxScale(): Int = if (currency.exponent == MaterialCurrency.Exponent.ZERO) 0 else 2

    fun addTo(aBigDecmialMoney: BigDecimalMoney): BigDecimalMoney {
        if (aBigDecmialMoney.currency.code != this.currency.code)
            throw IllegalArgumentException("Sumando dinero de distintas monedas")
        val decimal = amount.add(aBigDecmialMoney.amount)
        return BigDecimalMoney(decimal, currency)
    }

    /**
     * Orders by calling isAtLeast both ways: -1 when this is smaller, 1 when larger, and 0 when
     * equal in value at any scale; currencies are not compared.
     */
    fun compareTo(otherAmount: BigDecimalMoney): Int {
        return if (!this.isAtLeast(otherAmount)) -1
        else if (!otherAmount.isAtLeast(this)) 1
        else 0
    }

    fun divideBy(factor : Int): BigDecimalMoney {
        if (factor < 0)
            throw IllegalArgumentException("intentando dividir por un factor negativo")
        if (factor == 0)
            throw IllegalArgumentException("intentando dividir por 0")

        val factorDecimal = BigDecimal.valueOf(factor.toLong())
        // The result keeps the dividend's scale, so 10.01 / 2 = 5.005 rounds half-even to 5.00.
        val decimal = amount.divide(factorDecimal, RoundingMode.HALF_EVEN)
        return BigDecimalMoney(decimal, currency)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BigDecimalMoney) return false
        return currency == other.currency && this.amount.compareTo(other.amount) == 0
    }

    override fun hashCode(): Int {
        // Zero gets a fixed hash and other values drop trailing zeros, so amounts equal under
        // compareTo hash alike.
        val amountHash = if (zero) 0 else amount.stripTrailingZeros().hashCode()
        return 31 * currency.code.hashCode() + amountHash
    }

    fun getAmount(): Double = if (isNearZero(amount.toDouble())) 0.0 else amount.toDouble()

    fun getBaseAmountWithoutAppliedPercentage(percentage: Double): BigDecimalMoney {
        val withoutPercentage = amount.multiply(BigDecimal.valueOf(100))
        // The result keeps amount's scale: 121.00 with 21 gives 12100.00 / 121 = 100.00.
        val settingScale = withoutPercentage.divide(BigDecimal((100 + percentage).toString()), RoundingMode.HALF_EVEN)
        return BigDecimalMoney(settingScale, currency)
    }

    val moneyAmount: BigDecimal
        get() = amount

    fun getMoneyPercentage(percentage: Double): BigDecimalMoney {
        if (percentage < 0 || percentage > 100) throw IllegalArgumentException("El porcentaje $percentage es invalido. Min = 0 / Max = 100")
        // The percentage is read from its decimal string form, so 0.15 stays 0.15.
        var decimal = amount.multiply(BigDecimal(percentage.toString())).divide(BigDecimal.valueOf(100))
        // Exact division by 100 can leave extra digits: 10.99 at 12.5 gives 137.375 / 100 =
        // 1.37375, floored to 1.37.
        if (decimal.scale() > maxScale()) {
            decimal = decimal.setScale(maxScale(), RoundingMode.FLOOR)
        }
        return BigDecimalMoney(decimal, currency)
    }

    fun getMoneyPercentageIncluded(percentage: Double, totalPercGross: Double): BigDecimalMoney {
        if (percentage < 0 || percentage > 100) throw IllegalArgumentException("El porcentaje $percentage es invalido. Min = 0 / Max = 100")
        val decimal = BigDecimal(percentage.toString()).multiply(
            amount
        )
        // Example: 10.0 percent of 25.55 is 255.500 / 100 = 2.555; adding 1.0 gives 3.555, which
        // rounds half-even to 3.56.
        val divide = decimal.divide(
            BigDecimal.valueOf(100),
            RoundingMode.HALF_EVEN
        )
        val add = divide.add(BigDecimal(totalPercGross.toString()))

        return BigDecimalMoney(add.setScale(maxScale(), RoundingMode.HALF_EVEN), currency)
    }

    /**
     * Retorna cuanto porcentaje representa el monto actual (a traves de la instancia) respecto al monto que recibe
     * por parametro.
     */
    fun getPercentageFromAmount(totalAmount: BigDecimalMoney): Double {
        val numerator = amount.multiply(BigDecimal.valueOf(100))
        // The quotient keeps amount's scale: 1.00 of 3.00 gives 100.00 / 3.00 = 33.33; a zero
        // total throws ArithmeticException.
        val temp = numerator.divide(totalAmount.amount, RoundingMode.HALF_EVEN)
        return temp.toDouble()
    }

    fun isZero(): Boolean {
        return this.zero
    }

    fun multiplyBy(factor: Int): BigDecimalMoney {
        if (factor < 0)
            throw IllegalArgumentException("intentando multiplicar por un factor negativo")
        val decimal = BigDecimal.valueOf(factor.toLong())
        val resultante = amount.multiply(decimal)
        return BigDecimalMoney(resultante, currency)
    }

    fun substract(aBigDecmialMoney: BigDecimalMoney): BigDecimalMoney {
        if (aBigDecmialMoney.currency.code != this.currency.code)
            throw IllegalArgumentException("Sumando dinero de distintas monedas")
        var aResult = amount.subtract(aBigDecmialMoney.amount)
        // Negative differences clamp to zero, so 5.00 minus 8.00 yields 0.
        if (aResult.compareTo(BigDecimal.ZERO) < 0) aResult = BigDecimal.ZERO
        return BigDecimalMoney(aResult, currency)
    }

    override fun toString(): String {
        return "${currency.isoCode.alphabetic} ${this.getAmount()}"
    }

}
