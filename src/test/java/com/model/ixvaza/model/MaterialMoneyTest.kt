/*
 * Checks MaterialCurrency lookup from a numeric code and MaterialMoney arithmetic. The cases are a
 * sum that doubles cannot hold exactly, a subtraction below zero, and a tax share taken out of a
 * gross amount, including one in a currency without decimals.
 */
package com.model.ixvaza.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MaterialMoneyTest {

    private val pesos = MaterialCurrency("032", "$")
    /**
     * Exponent.ZERO makes a currency with no minor units, so its amounts are kept in whole units.
     */
    private val wholePesos = MaterialCurrency("152", "$", MaterialCurrency.Exponent.ZERO)

    @Test
    fun currencyFromNumericCodeKnowsItsAlphabeticCode() {
        assertEquals("ARS", pesos.isoCode.alphabetic)
        assertEquals("032", pesos.code)
        assertEquals("ARS 10.5", CurrencyAmount(java.math.BigDecimal("10.5"), pesos).toString())
    }

    @Test
    fun arithmeticRoundsAndClampsAtZero() {
        // In doubles 0.1 + 0.2 is 0.30000000000000004, so equality with 0.3 holds only because add
        // rounds to the currency's precision.
        assertEquals(MaterialMoney(0.3, pesos), MaterialMoney(0.1, pesos).add(MaterialMoney(0.2, pesos)))
        // 5 minus 7 is expected to give zero, not minus 2.
        assertTrue(MaterialMoney(5.0, pesos).subtract(MaterialMoney(7.0, pesos)).isZero())
        // The expected values fit amount times percentage divided by one plus the tax: 121 × 0.21
        // / 1.21 = 21, and in the next test 100 × 0.10 / 1.05 = 9.52, rounded up to 10.
        assertEquals(MaterialMoney(21.0, pesos), MaterialMoney(121.0, pesos).percentageWithTax(21.0, 21.0))
    }

    @Test
    fun taxShareOfWholeUnitCurrencyIsRoundedToWholeUnits() {
        // 10 percent of 100 with 5 percent gross is 9.52..., which a currency without decimals
        // cannot hold.
        assertEquals(MaterialMoney(10.0, wholePesos), MaterialMoney(100.0, wholePesos).percentageWithTax(10.0, 5.0))
    }
}
