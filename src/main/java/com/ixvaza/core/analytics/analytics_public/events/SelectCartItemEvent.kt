/*
 * Item-selection event carrying a product list name, keyed as item_list_name under the event name
 * select_item.
 */
package com.ixvaza.core.analytics.analytics_public.events

class SelectCartItemEvent(
    val itemListProductName: String,
) : Event {
    companion object {
        const val defaultItemListProductParam = "item_list_name"
        const val defaultEventName = "select_item"
    }
}
