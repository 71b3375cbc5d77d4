package cashin

/**
 * The ways a merchant can take money into the account. The configuration lists them by name.
 */
enum class CashinType {
    CVU,
    CASH;

    companion object {
        /**
         * Null for an id that names no type, so callers can skip it.
         */
        fun fromId(id: String): CashinType? = values().firstOrNull { it.name.equals(id, ignoreCase = true) }
    }
}
