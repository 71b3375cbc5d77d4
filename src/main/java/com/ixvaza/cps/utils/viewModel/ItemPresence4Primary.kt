/*
 * Predicate that is true only when the event item is non-null, ignoring all four source values
 * passed alongside it.
 */
package com.ixvaza.cps.utils.viewModel

internal object ItemPresence4Primary : (ViewModelEvent.EventItem?, Any?, Any?, Any?, Any?) -> Boolean {
    override fun invoke(p1: ViewModelEvent.EventItem?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) = p1 != null

}
