/*
 * Logging callback that writes the captured string as a single "Result: ..." line.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogResultString(
    private val result: String
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(String.format("Result: %s", result))
    }
}
