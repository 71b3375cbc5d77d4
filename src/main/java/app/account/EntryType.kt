/*
 * Marks a movement's direction as either credit or debit.
 */
package app.account

enum class EntryType {
    Credit,
    Debit
}
