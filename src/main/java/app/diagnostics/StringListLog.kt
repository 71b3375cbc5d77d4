/*
 * Logs each string as its own line, in list order; an empty list logs nothing.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

internal class StringListLog(private val lines: List<String>): (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        lines.forEach { element.log(it) }
    }
}
