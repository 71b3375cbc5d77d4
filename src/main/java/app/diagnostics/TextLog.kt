/*
 * Writes the stored text unchanged as one line on the given element.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

internal class TextLog(
    private val text: String
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(text)
    }
}
