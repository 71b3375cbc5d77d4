/*
 * Wraps the amount details in a nested log element: invoking it adds an AmountDetailsLog, built
 * from the same five values, as a child of the given element.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement
import com.model.ixvaza.model.MaterialMoney

internal class AmountDetailsBlock(
    private val money: MaterialMoney,
    private val readerAmount: String,
    private val cashbackAmount: String,
    private val currencyCode: String,
    private val listener: MagicPosReader.ReaderCallbackListener
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(
            AmountDetailsLog(money, readerAmount, cashbackAmount, currencyCode, listener)
        )
    }
}
