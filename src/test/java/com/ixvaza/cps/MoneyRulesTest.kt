/*
 * Pins down the arithmetic rules of MaterialMoney and BigDecimalMoney: amounts can't go negative,
 * each currency limits its decimals, currencies don't mix, and rounding and division follow fixed
 * modes. Failures are expected as IllegalArgumentException through the local assertThrows.
 */
package com.ixvaza.cps

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.ISO4217Code
import com.ixvaza.cps.model.model.MaterialCurrency
import com.ixvaza.cps.model.model.MaterialMoney
import com.ixvaza.cps.model.utils.MoneyRounder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

class MoneyRulesTest {

    /**
     * Exponent ZERO allows whole units only, so 12.5 pesos is rejected; dollars use the default
     * exponent, under which 1.005 is rejected.
     */
    private val pesos = MaterialCurrency(ISO4217Code("152", "CLP"), "$", MaterialCurrency.Exponent.ZERO)
    private val dollars = MaterialCurrency(ISO4217Code("840", "USD"), "US$")

    @Test
    fun subtractionClampsAtZeroAndComparisonToleratesThreshold() {
        // 5 minus 7 clamps to zero instead of going negative.
        assertTrue(MaterialMoney(5.0, dollars).substract(MaterialMoney(7.0, dollars)).isZero)
        // A difference of 0.0005 falls within the equality tolerance; a difference of 0.01 does
        // not.
        assertEquals(MaterialMoney(10.0, dollars), MaterialMoney(10.0005, dollars))
        assertEquals(0, MaterialMoney(10.0005, dollars).compareTo(MaterialMoney(10.0, dollars)))
        assertEquals(1, MaterialMoney(10.01, dollars).compareTo(MaterialMoney(10.0, dollars)))
    }

    @Test
    fun invalidAmountsAndMixedCurrenciesAreRejected() {
        assertThrows { MaterialMoney(-0.01, dollars) }
        assertThrows { MaterialMoney(12.5, pesos) }
        assertThrows { MaterialMoney(1.0, dollars).addTo(MaterialMoney(1.0, pesos)) }
        assertThrows { BigDecimalMoney(BigDecimal("1.005"), dollars) }
    }

    @Test
    fun roundersRoundToCentsOrToUnits() {
        // DEFAULT rounds 10.126 to 10.13; INT rounds the half in 10.5 up to 11.0.
        assertEquals(10.13, MoneyRounder.create(MoneyRounder.TYPE.DEFAULT).round(MaterialMoney(10.126, dollars)).amount, 0.0)
        assertEquals(11.0, MoneyRounder.create(MoneyRounder.TYPE.INT).round(MaterialMoney(10.5, dollars)).amount, 0.0)
        // 121 with 21 included: 21 once rounded to units.
        assertEquals(21.0, MaterialMoney(121.0, pesos).getMoneyPercentageIncluded(21.0, 21.0).amount, 0.0)
    }

    @Test
    fun bigDecimalDivisionKeepsScaleWithHalfEven() {
        assertEquals(BigDecimal("3.33"), BigDecimalMoney(BigDecimal("10.00"), dollars).divideBy(3).moneyAmount)
        // 0.125 is a tie, and HALF_EVEN keeps the even digit, giving 0.12; 10.00 divided by 3
        // keeps scale 2 as 3.33.
        assertEquals(BigDecimal("0.12"), BigDecimalMoney(BigDecimal("0.25"), dollars).divideBy(2).moneyAmount)
        assertFalse(BigDecimalMoney(BigDecimal("0.00"), dollars).substract(BigDecimalMoney(BigDecimal("1.00"), dollars)).moneyAmount.signum() < 0)
    }

    @Test
    fun equalBigDecimalAmountsCompareAndHashAlikeAndPercentagesAreExact() {
        val oneDollar = BigDecimalMoney(BigDecimal("1.0"), dollars)
        // A separate but equal currency and a different scale still compare equal and hash alike,
        // so the set keeps one entry.
        val sameDollar = BigDecimalMoney(BigDecimal("1.00"), MaterialCurrency(ISO4217Code("840", "USD"), "US$"))
        assertEquals(0, oneDollar.compareTo(sameDollar))
        assertEquals(1, setOf(oneDollar, sameDollar).size)
        assertEquals(BigDecimal("29.00"), BigDecimalMoney(BigDecimal("100.00"), dollars).getMoneyPercentage(29.0).moneyAmount)
    }

    /**
     * Only IllegalArgumentException counts as success; any other exception propagates, and no
     * exception at all fails with AssertionError.
     */
    private fun assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: IllegalArgumentException) {
            return
        }
        throw AssertionError("IllegalArgumentException expected")
    }
}
