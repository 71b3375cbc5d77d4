/*
 * Predicate that is true only when the event item is non-null, ignoring all four source values
 * passed alongside it.
 */
package com.ixvaza.cps.utils.viewModel

internal object ItemPresence4Secondary : (ViewModelEvent.EventItem?, Any?, Any?, Any?, Any?) -> Boolean {
    override fun invoke(item: ViewModelEvent.EventItem?, p2: Any?, p3: Any?, p4: Any?, p5: Any?) = item != null

}
