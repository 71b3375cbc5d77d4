/*
 * Pairs a set of entry types with a set of movement states.
 */
package app.account

data class MovementsFilters(
        val entryTypes: Set<EntryType>,
        val states: Set<MovementState>
)
