/*
 * Writes each list item unchanged as its own log line, in list order; an empty list logs nothing.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogStringListEntries(
    private val list: ArrayList<String>
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        list.forEach { item -> logElement.log(item) }
    }
}
