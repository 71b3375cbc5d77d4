/*
 * Writes three labelled lines, the int then the two strings, each through %s formatting, in
 * constructor order.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

/**
 * Logs an int value and two string values.
 */
internal class DebugValuesLog(
    private val index: Int,
    private val text: String,
    private val otherText: String
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("i: %s".format(index))
        logElement.log("s: %s".format(text))
        logElement.log("s1: %s".format(otherText))
    }
}
