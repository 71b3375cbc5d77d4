/*
 * Predicate that is true only when the event item is non-null, ignoring the three source values.
 */
package com.ixvaza.cps.utils.viewModel

internal object ItemPresence3Secondary : (ViewModelEvent.EventItem?, Any?, Any?, Any?) -> Boolean {
    override fun invoke(p1: ViewModelEvent.EventItem?, p2: Any?, p3: Any?, p4: Any?) = p1 != null

}
