/*
 * Logging callback that writes the captured flag as one "Success: true/false" line.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogSuccess(private val success: Boolean) : (LogElement) -> Unit {
    override fun invoke(log: LogElement) {
        log.log(String.format("Success: %s", success))
    }
}
