/*
 * Writes three labelled lines: the ASCII version, whether the firmware supports EMV, and the
 * reader's emvFlowEnabled value.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogVersionDetails(
    private val versionAscii: String,
    private val fwSupportsEmv: Boolean,
    private val reader: MaterialQposReader
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("version ascii: $versionAscii")
        logElement.log("fwSupportsEmv: $fwSupportsEmv")
        // Read from the reader when this runs, not when the callback was built.
        logElement.log("requiresTlvCvm: ${reader.emvFlowEnabled}")
    }
}
