/*
 * Logging callback that writes the captured boolean as a single "Result: true/false" line.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogBooleanResult(
    private val result: Boolean
) : (LogElement) -> Unit {
    override fun invoke(log: LogElement) {
        log.log(String.format("Result: %s", result))
    }
}
