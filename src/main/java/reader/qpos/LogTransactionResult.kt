/*
 * Logs the transaction result as a bare line holding its enum constant name, with no label.
 */
package reader.qpos

import com.gardazo.xpos.QPOSService
import com.ixvaza.logger.context.LogElement

internal class LogTransactionResult(
    private val result: QPOSService.TransactionResult
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(result.name)
    }
}
