/*
 * Places the text one level deeper by adding a TextLog child to the element.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

internal class TextBlock(
    private val text: String
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(TextLog(text))
    }
}
