package cardmodels

/**
 * The reason given when a card is reported on the report sheet: stolen or lost.
 */
enum class CardReportReason {
    Stolen,
    Lost
}
