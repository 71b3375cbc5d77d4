package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogVersionInfo(
    private val versionAscii: String,
    private val fwSupportsEmv: Boolean,
    private val reader: MaterialQposReader
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        // Details go under one child; emvFlowEnabled is read when that child runs.
        logElement.withChild(
            LogVersionDetails(
                versionAscii = versionAscii,
                fwSupportsEmv = fwSupportsEmv,
                reader = reader
            )
        )
    }
}
