package app.diagnostics

import tlv.TlvParser
import com.ixvaza.logger.context.LogElement

/**
 * Parses a TLV chain and logs each tag and value from the chip batch data.
 */
internal class TlvTagLog(
    private val tlvString: String
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        // A malformed chain logs nothing: parsing finishes before the first entry is written, and
        // parse errors are swallowed.
        try {
            val tlvMap = TlvParser.builderTlvList(tlvString)
            tlvMap.forEach { tlv ->
                logElement.log("fromChipBatchDataTag: " + tlv.tag, tlv.value)
            }
        } catch (e: Exception) {
            // Ignore TLV parsing errors.
        }
    }
}
