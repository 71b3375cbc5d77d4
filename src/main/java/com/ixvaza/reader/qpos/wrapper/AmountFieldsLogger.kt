/*
 * Builds the closure for the arguments logged under setAmount. The amount and a fixed cashback of
 * 0 go through logSensitive, while currency code and transaction type use plain log.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

internal inline fun amountFieldsLogger(
    amount: String,
    money: BigDecimalMoney,
    type: GardazoTransactionType
): (LogElement.() -> Unit) = {
    logSensitive("Amount:", amount)
    logSensitive("Cashback amount:", 0)
    log("CurrencyCode:", money.currency.code)
    log("TransactionType:", type)
}
