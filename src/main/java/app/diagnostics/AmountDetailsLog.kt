/*
 * Writes one line each for the operation amount, the reader-formatted amount, the cashback amount,
 * the currency code and the transaction type into a log element.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement
import com.model.ixvaza.model.MaterialMoney

internal class AmountDetailsLog(
    private val money: MaterialMoney,
    private val readerAmount: String,
    private val cashbackAmount: String,
    private val currencyCode: String,
    private val listener: MagicPosReader.ReaderCallbackListener
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Operation amount: %s".format(money.amountOrZero))
        logElement.log("Reader formatted amount: %s".format(readerAmount))
        logElement.log("Cashback amount: %s".format(cashbackAmount))
        logElement.log("Currency code: %s".format(currencyCode))
        // The transaction type is read from the listener when the log is written, not when this
        // object is built, so it shows the listener's state at that moment.
        logElement.log("Transaction type: %s".format(listener.transactionType.name))
    }
}
