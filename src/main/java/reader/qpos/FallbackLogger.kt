/*
 * Reads the flag from the reader's cardConfig on every call, so each log entry shows the value at
 * that moment.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class FallbackLogger(private val reader: MaterialQposReader) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        // Writes the fallback-availability flag of reader.cardConfig.
        element.log("isFallbackAvailable: ${reader.cardConfig.isFallbackAvailable()}")
    }
}
