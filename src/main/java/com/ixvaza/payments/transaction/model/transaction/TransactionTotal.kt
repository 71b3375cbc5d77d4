/*
 * Total of a transaction: net plus taxes gives gross, checked for matching currencies and
 * non-negative net.
 */
package com.ixvaza.payments.transaction.model.transaction

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.payments.transaction.model.Taxes
import java.math.BigDecimal

data class TransactionTotal @Throws(WrongCurrencyException::class) constructor(
    val net: BigDecimalMoney,
    val taxes: Taxes,
    val tip: BigDecimalMoney? = null
) {
    /**
     * Tip is not included; for example, net 10.00 plus taxes 2.10 gives gross 12.10 in net's
     * currency.
     */
    val gross: BigDecimalMoney = BigDecimalMoney(net.moneyAmount + taxes.amount.moneyAmount, net.currency)
    init {
        // Only itemized taxes are compared, by currency code; a negative net then fails require
        // with IllegalArgumentException.
        if (taxes is Taxes.BreakDown && taxes.taxes.any { it.amount.currency.code != net.currency.code }) throw WrongCurrencyException()
        require(net.moneyAmount >= BigDecimal.ZERO)
    }
}
