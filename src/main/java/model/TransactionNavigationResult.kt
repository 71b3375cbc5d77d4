/*
 * The two ways a transaction navigation can end: GoBack or Finish.
 */
package model

enum class TransactionNavigationResult {
    GoBack,
    Finish
}
