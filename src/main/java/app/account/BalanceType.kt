package app.account

/**
 * Represent the balance types actually supported.
 */
enum class BalanceType {
    /**
     * Zero has no type of its own and falls under POSITIVE_OR_ZERO.
     */
    POSITIVE_OR_ZERO, NEGATIVE
}
