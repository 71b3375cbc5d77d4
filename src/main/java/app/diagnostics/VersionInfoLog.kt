/*
 * Emits four lines: the hex and ASCII version strings, then the EMV and NFC support flags. Each
 * line joins a label to its value by string concatenation.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

/**
 * Logs terminal version information including firmware capabilities.
 */
internal class VersionInfoLog(
    private val versionHex: String,
    private val versionAscii: String,
    private val fwSupportsEmv: Boolean,
    private val fwSupportsNfc: Boolean
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("version hex: " + versionHex)
        logElement.log("version ascii: " + versionAscii)
        // Booleans concatenate as true or false, so these lines read like "fwSupportsEmv: true".
        logElement.log("fwSupportsEmv: " + fwSupportsEmv)
        logElement.log("fwSupportsNfc: " + fwSupportsNfc)
    }
}
