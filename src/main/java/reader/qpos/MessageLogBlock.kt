/*
 * Passes a MessageLogger for the message to the element's withChild.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class MessageLogBlock(private val message: String) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withChild(MessageLogger(message))
    }
}
