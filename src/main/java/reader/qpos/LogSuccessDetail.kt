/*
 * Writes the success flag as one "Success: ..." line; LogSuccessNested runs it inside a child
 * element.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogSuccessDetail(private val success: Boolean) : (LogElement) -> Unit {
    override fun invoke(log: LogElement) {
        log.log(String.format("Success: %s", success))
    }
}
