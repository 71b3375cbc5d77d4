/*
 * Writes four plain lines: the money amount, its currency code, the transaction type and the
 * hasAmountPoint flag. Unlike SetAmountSensitiveLogBlock, it uses log rather than logSensitive and
 * builds each message by string interpolation instead of label and value arguments.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

internal class SetAmountDetailLogBlock(private val money: BigDecimalMoney,
                          private val type: GardazoTransactionType,
                          private val hasAmountPoint: Boolean) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement): Unit = with(logElement) {
        log("Amount: ${money.moneyAmount}")
        log("CurrencyCode: ${money.currency.code}")
        log("TransactionType: $type")
        log("hasAmountPoint: $hasAmountPoint")
    }
}
