/*
 * Groups the lines under one child element by adding a StringListLog built from the same list.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

internal class StringListBlock(private val lines: List<String>): (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.withChild(StringListLog(lines))
    }
}
