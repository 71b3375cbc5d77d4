/*
 * Writes three entries: the limit, the contactless flag and the tag. Each is formatted with %s, so
 * a limit of 25 appears as "Limit: 25.0".
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class TransactionLimitLogger(
    private val amount: Double,
    private val isContactless: Boolean,
    private val tag: String
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("Limit: %s".format(amount))
        element.log("isContactless: %s".format(isContactless))
        element.log("Resulting tag: %s".format(tag))
    }
}
