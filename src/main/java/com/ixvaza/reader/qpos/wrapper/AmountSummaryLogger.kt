package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

/**
 * Logger closure consists in the summary of the amount setup corresponding to the amount to be
 * charged.
 */
internal inline fun amountSummaryLogger(
    money: BigDecimalMoney,
    type: GardazoTransactionType
): (LogElement.() -> Unit) = {

    log("Amount: ${money.moneyAmount}")
    log("CurrencyCode: ${money.currency.code}")
    log("TransactionType: $type")
}
