/*
 * Passes a VerificationLimitsLogger to withChild, forwarding the maximum amount without
 * verification, the minimum amount that requires verification, the contactless flag and the TLV
 * list unchanged.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement

class VerificationLimitsLogBlock(
    private val maxAmountWithoutVerification: Double,
    private val minAmountToRequireVerification: Double,
    private val isContactless: Boolean,
    private val tlvs: List<String>
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withChild(
            VerificationLimitsLogger(
                maxAmountWithoutVerification,
                minAmountToRequireVerification,
                isContactless,
                tlvs
            )
        )
    }
}
