package app.account

/**
 * Type of a [CloseAction].
 */
enum class CloseActionType {
    /**
     * Only these two kinds exist, so a when over them needs two branches.
     */
    URL, DIAL
}
