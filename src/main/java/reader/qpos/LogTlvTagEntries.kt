package reader.qpos

import com.ixvaza.logger.context.LogElement
import tlv.TlvParser

internal class LogTlvTagEntries(private val tlvString: String) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        try {
            // Logs one entry per parsed tag, with the tag as label and its value passed
            // separately.
            TlvParser.builderTlvList(tlvString).forEach { tag ->
                logElement.log("fromChipBatchDataTag: ${tag.tag}", tag.value)
            }
        } catch (e: Exception) {
            // TLV data that cannot be parsed is left out of the log
        }
    }
}
