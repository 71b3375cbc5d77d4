package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

/**
 * Logger closure that logs the amount summary and the calls made while setting the amount to the reader.
 * Elements:
 *
 * - setAmount
 * - setAmountPoint
 * - setAmountIcon
 */
internal inline fun amountLogger(
    money: BigDecimalMoney, type: GardazoTransactionType,
    amount: String,
    amountPoint: Boolean
): (LogElement.() -> Unit) = {

    withLowerChild(amountSummaryLogger(money, type))
    withChild(amountDetailsLogger(amount, money, type, amountPoint))
}
