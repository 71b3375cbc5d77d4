/*
 * Logs a transaction result only by its enum constant name, as a single line on the given element.
 */
package app.diagnostics

import app.bluetooth.MposService
import com.ixvaza.logger.context.LogElement

internal class EnumNameBlock(
    private val result: MposService.TransactionResult
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(result.name)
    }
}
