/*
 * Enumerates three transaction kinds: sale, refund and cancel.
 */
package app.transaction

enum class TransactionType2 {
    Sale,
    Refund,
    Cancel
}
