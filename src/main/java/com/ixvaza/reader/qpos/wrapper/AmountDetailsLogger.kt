/*
 * Builds a closure that logs the three QPOSService calls in order, each message followed by a
 * lower child holding that call's arguments from the field, point and icon closures.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

internal inline fun amountDetailsLogger(
    amount: String,
    money: BigDecimalMoney,
    type: GardazoTransactionType,
    amountPoint: Boolean
): (LogElement.() -> Unit) = {
    log("Calling QPOSService.setAmount")
    withLowerChild(amountFieldsLogger(amount, money, type))
    log("Calling QPOSService.setAmountPoint")
    withLowerChild(amountPointLogger(amountPoint))
    log("Calling QPOSService.setAmountIcon")
    withLowerChild(amountIconLogger(money))
}
