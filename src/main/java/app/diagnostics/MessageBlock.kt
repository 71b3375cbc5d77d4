/*
 * Nests the message one level down by adding a MessageLog child to the given element.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

internal class MessageBlock(
    private val message: String
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(MessageLog(message))
    }
}
