/*
 * A stateless singleton that writes one fixed line directly, without nesting a child.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

object NoPendingConfigLogBlock : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.log("No configurations pending to apply, continuing")
    }
}
