/*
 * Logs the reader's fallback setting, fetching the config each time invoke runs so the line shows
 * its state at logging time.
 */
package app.diagnostics

import com.ixvaza.logger.context.LogElement

internal class FallbackLogger(
    private val reader: MagicPosReader,
) : (LogElement) -> Unit {
    override fun invoke(withChild: LogElement) {
        // Logs the reader config's fallback-availability flag
        withChild.log("isFallbackAvailable: ${reader.getReaderConfig().isFallbackAvailable()}")
    }
}
