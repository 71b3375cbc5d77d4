/*
 * Predicate that is true only when the event item is non-null, ignoring the other value.
 */
package com.ixvaza.cps.utils.viewModel

internal object ItemPresence1Primary : (ViewModelEvent.EventItem?, Any?) -> Boolean {
    override fun invoke(p1: ViewModelEvent.EventItem?, p2: Any?) = p1 != null

}
