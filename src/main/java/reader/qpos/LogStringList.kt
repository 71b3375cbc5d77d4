/*
 * Opens a child log element and lets LogStringListEntries write the list's items inside it.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogStringList(
    private val list: ArrayList<String>
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(LogStringListEntries(list))
    }
}
