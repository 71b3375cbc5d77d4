/*
 * Logs only the error's description, as one entry on the given element.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement
import util.either.ErrorInfo

class ErrorDetailLogger(private val error: ErrorInfo) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log(error.description)
    }
}
