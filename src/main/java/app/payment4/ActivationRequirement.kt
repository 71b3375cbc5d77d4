package app.payment4

/**
 * Sealed, so a when over it must handle all four cases.
 */
sealed class ActivationRequirement {

    /**
     * No activation required
     */
    object NoActivationRequired : ActivationRequirement()

    /**
     * Rechargesand services pay activation required
     */
    data class RechargesAndSelreRenActivationRequired(
        val message: String? = null,
        val resultCodeOk: Boolean = false
    ) : ActivationRequirement()

    /**
     * Terms and conditions required
     */
    data class TermsAndConditionsRequired(
        val termsId: Int,
        val message: String? = null,
        val resultCodeOk: Boolean = false
    ) : ActivationRequirement()

    /**
     * Other requirement
     */
    data class Other(
        val message: String? = null
    ) : ActivationRequirement()
}
