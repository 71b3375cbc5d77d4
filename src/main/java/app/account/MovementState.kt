/*
 * Marks each movement as pending or available; MovementsFilters selects by these.
 */
package app.account

enum class MovementState {
    Pending, Available
}
