package com.ixvaza.payments.transaction.model

import com.ixvaza.cps.model.model.BigDecimalMoney
import java.math.BigDecimal

/**
 * Represents the taxes to be applied in a purchase.
 *
 * @property BreakDown Represents multiple taxes with different names.
 * @property Total Represents a single tax value.
 * @property amount The total amount of the taxes, as a BigDecimalMoney.
 */
sealed class Taxes {
    /**
     * Get the total as a BigDecimalMoney, adding all the taxes.
     */
    abstract val amount: BigDecimalMoney

    /**
     * The breakdown of all taxes.
     *
     * @property taxes The list of taxes.
     */
    data class BreakDown(val taxes: List<Tax>) : Taxes() {
        /**
         * Computed once at construction and not part of equals. The list must not be empty,
         * because sumAmounts calls last(), which throws on an empty list.
         */
        override val amount = sumAmounts(taxes)

        override fun toString(): String {
            return taxes.joinToString()
        }

        private fun sumAmounts(list: List<Tax>): BigDecimalMoney {
            var decimal = BigDecimal(0)

            list.forEach { tax ->
                decimal = decimal.add(tax.amount.moneyAmount)
            }

            // The currency comes from the last tax only. For example, taxes of 1.50 and 2.25 give
            // 3.75 in that currency.
            return BigDecimalMoney(decimal, list.last().amount.currency)
        }
    }

    /**
     * Receives the final value.
     *
     * @property total The total as BigDecimalMoney
     */
    data class Total(val total: BigDecimalMoney) : Taxes() {
        /**
         * A getter, so amount always returns total itself.
         */
        override val amount get() = total
    }
}
