/*
 * Logs the setAmount call line and then places the call arguments in a lower child beneath it.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.reader.gardazo.model.GardazoTransactionType

internal class SetAmountCallLogBlock(private val amount: String,
                                                  private val money: BigDecimalMoney,
                                                  private val type: GardazoTransactionType) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Calling MPOSService.setAmount")
        // All three constructor values pass through unchanged, so the raw amount string reaches
        // the log only through logSensitive.
        logElement.withLowerChild(block = SetAmountSensitiveLogBlock(amount, money, type))
    }
}
