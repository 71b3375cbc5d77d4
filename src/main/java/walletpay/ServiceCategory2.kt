package walletpay

/**
 * Enum of all services categories.
 */
enum class ServiceCategory2 {
    /**
     * The declaration order fixes each constant's ordinal, so reordering changes any ordinal-based
     * value.
     */
    SUBE,
    PHONE,
    ALL_SERVICES;
}
