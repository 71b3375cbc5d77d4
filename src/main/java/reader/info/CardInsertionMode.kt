/*
 * Card insertion condition with three values, one of them Any.
 */
package reader.info

enum class CardInsertionMode {
    Inserted,
    NotInserted,
    Any,
}
