/*
 * Writes the two amount limits and the contactless flag as one entry each. It then writes one
 * "Resulting tlv:" entry per TLV string, in list order.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class VerificationLimitsLogger(
    private val maxAmountWithoutVerification: Double,
    private val minAmountToRequireVerification: Double,
    private val isContactless: Boolean,
    private val tlvs: List<String>
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("maxAmountWithoutVerification: %s".format(maxAmountWithoutVerification))
        element.log("minAmountToRequireVerification: %s".format(minAmountToRequireVerification))
        element.log("isContactless: %s".format(isContactless))
        // An empty list leaves only the three entries above.
        tlvs.forEach {
            element.log("Resulting tlv: %s".format(it))
        }
    }
}
