/*
 * Nests terminal version details under the given element: invoking it adds a VersionInfoLog child
 * built from the same hex and ASCII versions and the firmware EMV and NFC flags.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

/**
 * Logs [VersionInfoLog] as a child element.
 */
internal class VersionInfoBlock(
    private val versionHex: String,
    private val versionAscii: String,
    private val fwSupportsEmv: Boolean,
    private val fwSupportsNfc: Boolean
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(
            VersionInfoLog(versionHex, versionAscii, fwSupportsEmv, fwSupportsNfc)
        )
    }
}
