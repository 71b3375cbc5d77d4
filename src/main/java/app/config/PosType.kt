package app.config

/**
 * Type of POS to be used.
 */
enum class PosType {
    /**
     * Renaming a constant changes what name() returns and what valueOf() accepts.
     */
    SMARTPOS,
    MPOS
}
