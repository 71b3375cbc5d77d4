/*
 * Predicate that is true only when the event item is non-null, ignoring all five source values
 * passed alongside it.
 */
package com.ixvaza.cps.utils.viewModel

internal object ItemPresence5Primary : (ViewModelEvent.EventItem?, Any?, Any?, Any?, Any?, Any?) -> Boolean {
    override fun invoke(item: ViewModelEvent.EventItem?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?) = item != null

}
