/*
 * Two reasons that can be attached to a card check.
 */
package transport.navigation

enum class CardCheckReason {
    OTHER,
    INVALID_CHECK
}
