/*
 * Builds the log tree for a setAmount step: a lower child with the amount details first, then one
 * child for each call, setAmount before setAmountPoint.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

internal class SetAmountLogBlock(private val money: BigDecimalMoney,
                    private val type: GardazoTransactionType,
                    private val hasAmountPoint: Boolean,
                    private val amount: String): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(block = SetAmountDetailLogBlock(money, type, hasAmountPoint))
        // Only this call block receives the amount string, and it logs that string through
        // logSensitive.
        logElement.withChild(block = SetAmountCallLogBlock(amount, money, type))
        logElement.withChild(block = SetAmountPointCallLogBlock(hasAmountPoint))
    }
}
