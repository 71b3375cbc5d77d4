/*
 * Passes a TransactionLimitLogger to withChild, forwarding the limit amount, the contactless flag
 * and the resulting tag unchanged.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class TransactionLimitLogBlock(
    private val amount: Double,
    private val isContactless: Boolean,
    private val tag: String
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withChild(TransactionLimitLogger(amount, isContactless, tag))
    }
}
