/*
 * Groups a transaction's parameters under one child log element. It only captures the amount, the
 * reader-formatted amount, cashback, currency code and transaction type. It forwards them
 * unchanged to LogTransactionDetailsEntries, which writes one line per value when the child runs.
 */
package reader.qpos

import com.gardazo.xpos.QPOSService
import com.ixvaza.logger.context.LogElement
import com.model.ixvaza.model.MaterialMoney

internal class LogTransactionDetails(
    private val amount: MaterialMoney,
    private val readerFormattedAmount: String,
    private val cashbackAmount: String,
    private val currencyCode: String,
    private val transactionType: QPOSService.TransactionType
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(
            LogTransactionDetailsEntries(
                amount = amount,
                readerFormattedAmount = readerFormattedAmount,
                cashbackAmount = cashbackAmount,
                currencyCode = currencyCode,
                transactionType = transactionType
            )
        )
    }
}
