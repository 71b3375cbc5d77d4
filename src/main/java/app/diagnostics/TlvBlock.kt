package app.diagnostics

import com.ixvaza.logger.context.LogElement

/**
 * Logs [TlvTagLog] as a child element.
 */
internal class TlvBlock(
    private val tlvString: String
): (LogElement) -> Unit {
    /**
     * Puts the parsed tag entries under a child element of this one.
     */
    override fun invoke(logElement: LogElement) {
        logElement.withChild(TlvTagLog(tlvString))
    }
}
