package deposit

/**
 * Whether the merchant's bank account (CBU) can receive deposits.
 */
enum class CbuStatus {
    ENABLED,
    BLOCKED
}
