/*
 * Sealed payment requirement result whose single case is NoRequirement.
 */
package app.payment4

sealed class PaymentRequirement {
    /**
     * No requirement
     */
    object NoRequirement : PaymentRequirement()
}
