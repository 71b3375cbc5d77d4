/*
 * Logs only the description of the error, as one line, directly on the element passed in.
 */
package app.diagnostics

import util.either.ErrorInfo
import com.ixvaza.logger.context.LogElement

internal class ErrorDescriptionLogSecond(
    private val error: ErrorInfo
): (LogElement) -> Unit {
    override fun invoke(e: LogElement) {
        e.log(error.description)
    }
}
