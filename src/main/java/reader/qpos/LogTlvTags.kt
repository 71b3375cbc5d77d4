/*
 * Opens a child log element in which LogTlvTagEntries writes each parsed tag of the TLV string.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogTlvTags(private val tlvString: String) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(LogTlvTagEntries(tlvString))
    }
}
