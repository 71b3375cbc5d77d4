/*
 * Writes the setAmount arguments: the amount and the cashback through logSensitive, then the
 * currency code and the transaction type as plain label and value lines.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

internal class SetAmountSensitiveLogBlock(private val amount: String,
                             private val money: BigDecimalMoney,
                             private val type: GardazoTransactionType): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement): Unit = with(logElement) {
        logSensitive("Amount:", amount)
        // Cashback is always logged as the constant zero, not taken from any constructor value.
        logSensitive("Cashback amount:", 0)
        log("CurrencyCode:", money.currency.code)
        log("TransactionType:", type)
    }
}
