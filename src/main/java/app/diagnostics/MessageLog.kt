/*
 * Logs the stored message verbatim as one line, with no prefix.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

internal class MessageLog(
    private val message: String
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(message)
    }
}
