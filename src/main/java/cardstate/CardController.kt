package cardstate

/**
 * The card slot as the payment's card states see it.
 */
object CardController {
    /**
     * What the current card state asks of the slot before the reader starts waiting for a card.
     */
    enum class CardRequirement {
        REQUIRES_INSERTED,
        REQUIRES_NOT_INSERTED
    }
}
