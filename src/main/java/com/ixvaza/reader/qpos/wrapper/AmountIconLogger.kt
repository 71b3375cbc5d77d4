/*
 * Builds a closure that logs the currency symbol of the given money as the amount icon.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney

internal inline fun amountIconLogger(money: BigDecimalMoney): (LogElement.() -> Unit) =
    {
        log("Amount icon:", money.currency.symbol)
    }
