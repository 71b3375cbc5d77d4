/*
 * Passes a ValueLogger for the value to the element's withChild; a null value is passed through as
 * null.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class ValueLogBlock(private val value: String?) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.withChild(
            ValueLogger(
                value = value
            )
        )
    }
}
