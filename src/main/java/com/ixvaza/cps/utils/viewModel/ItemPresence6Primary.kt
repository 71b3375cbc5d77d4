/*
 * Predicate that is true only when the event item is non-null; the six source values passed
 * alongside it are never read.
 */
package com.ixvaza.cps.utils.viewModel

internal object ItemPresence6Primary : (ViewModelEvent.EventItem?, Any?, Any?, Any?, Any?, Any?, Any?) -> Boolean {
    override fun invoke(p1: ViewModelEvent.EventItem?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?) = p1 != null

}
