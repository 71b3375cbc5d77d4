/*
 * Moves the success line one level down by running LogSuccessDetail under a new child log element.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

internal class LogSuccessNested(private val success: Boolean) : (LogElement) -> Unit {
    override fun invoke(log: LogElement) {
        log.withChild(LogSuccessDetail(success = success))
    }
}
