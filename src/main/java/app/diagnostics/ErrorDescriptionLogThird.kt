/*
 * Puts the error description on the supplied log element as one line, with no label or nesting.
 */
package app.diagnostics

import util.either.ErrorInfo
import com.ixvaza.logger.context.LogElement

internal class ErrorDescriptionLogThird(
    private val error: ErrorInfo
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(error.description)
    }
}
