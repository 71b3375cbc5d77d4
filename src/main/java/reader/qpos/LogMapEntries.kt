/*
 * Logs each map entry on its own line as "Entry:" plus its string form, and logs nothing for an
 * empty map.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogMapEntries(
    private val map: Map<String, String>
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        map.forEach { entry -> logElement.log(String.format("Entry: %s", entry)) }
    }
}
