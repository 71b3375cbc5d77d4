/*
 * Writes the value after an "84:" prefix, and a null value appears as "null".
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class ValueLogger(private val value: String?) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.log("84: $value")
    }
}
