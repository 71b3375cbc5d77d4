/*
 * Predicate that is true only when the event item is non-null, ignoring both other values.
 */
package com.ixvaza.cps.utils.viewModel

internal object ItemPresence2Secondary : (ViewModelEvent.EventItem?, Any?, Any?) -> Boolean {
    override fun invoke(p1: ViewModelEvent.EventItem?, p2: Any?, p3: Any?) = p1 != null

}
