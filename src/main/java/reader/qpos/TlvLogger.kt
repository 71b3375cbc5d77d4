/*
 * Writes the TLV string as a single "TLV:"-prefixed entry.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class TlvLogger(private val tlv: String) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("TLV: %s".format(tlv))
    }
}
