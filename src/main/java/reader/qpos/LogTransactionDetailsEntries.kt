/*
 * Writes the five transaction parameters as labelled lines in a fixed order: amount,
 * reader-formatted amount, cashback, currency code, then type. LogTransactionDetails runs it
 * inside a child element.
 */
package reader.qpos

import com.gardazo.xpos.QPOSService
import com.ixvaza.logger.context.LogElement
import com.model.ixvaza.model.MaterialMoney

internal class LogTransactionDetailsEntries(
    private val amount: MaterialMoney,
    private val readerFormattedAmount: String,
    private val cashbackAmount: String,
    private val currencyCode: String,
    private val transactionType: QPOSService.TransactionType
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(String.format("Operation amount: %s", amount.amountOrZero))
        logElement.log(String.format("Reader formatted amount: %s", readerFormattedAmount))
        logElement.log(String.format("Cashback amount: %s", cashbackAmount))
        logElement.log(String.format("Currency code: %s", currencyCode))
        // Uses the enum constant's name rather than toString, so the line shows the declared
        // constant.
        logElement.log(String.format("Transaction type: %s", transactionType.name))
    }
}
