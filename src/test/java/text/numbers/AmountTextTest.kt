/*
 * Checks two amount helpers: normalizeCents drops a zero cents part and leaves other text as it
 * is, and roundToCents cuts extra decimals off rather than rounding them.
 */
package text.numbers

import org.junit.Assert.assertEquals
import text.numbers.NumberRounding.formatAmount
import text.numbers.NumberRounding.roundToCents
import org.junit.Test

class AmountTextTest {

    @Test
    fun normalizeCentsDropsZeroCentsOnly() {
        assertEquals("$ 10", "$ 10.00".normalizeCents())
        assertEquals("$ 10.50", "$ 10.50".normalizeCents())
        assertEquals("$ 10", "$ 10.009".normalizeCents())
        assertEquals("sin importe", "sin importe".normalizeCents())
    }

    @Test
    fun amountsAreTruncatedToCentsNotRounded() {
        // 10.129 gives 10.12, not 10.13: the third decimal is cut off.
        assertEquals(10.12, roundToCents(10.129), 0.0)
        assertEquals("7", formatAmount(7.0))
        assertEquals("7.25", formatAmount(7.25))
    }
}
