/*
 * Writes the error's description as a single line into the given log element.
 */
package app.diagnostics

import util.either.ErrorInfo
import com.ixvaza.logger.context.LogElement

internal class ErrorDescriptionLog(
    private val error: ErrorInfo
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(error.description)
    }
}
