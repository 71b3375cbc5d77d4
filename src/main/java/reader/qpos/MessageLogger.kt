/*
 * Writes the message unchanged as a single entry on the element.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class MessageLogger(private val message: String) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log(message)
    }
}
