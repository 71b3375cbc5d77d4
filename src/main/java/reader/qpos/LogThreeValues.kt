/*
 * Logs three captured values on separate lines, labelled i, s and s1, in constructor order.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogThreeValues(
    private val number: Int,
    private val first: String,
    private val second: String
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        // The Int is formatted with %s, so it prints as its plain decimal string.
        logElement.log(String.format("i: %s", number))
        logElement.log(String.format("s: %s", first))
        logElement.log(String.format("s1: %s", second))
    }
}
