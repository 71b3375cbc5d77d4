/*
 * Lists the three outcomes a card lookup can report.
 */
package app.card2

enum class CardLookupResult {
    None, CardNumberDoesNotExist, Other
}
