/*
 * Describes an add-to-cart event whose three fields all have defaults, so AddToCartEvent() gives
 * empty strings and a price of 0.0.
 */
package com.ixvaza.core.analytics.analytics_public.events

class AddToCartEvent(
    val itemName: String = "",
    val itemCategory: String = "",
    val price: Double = 0.0,
) : Event {
    /**
     * Constant event name and parameter keys that pair with the fields above.
     */
    companion object {
        const val defaultItemCategoryParam = "item_category"
        const val defaultEventName = "EventName_ADD_TO_CART"
        const val defaultItemNameParam = "item_name"
        const val defaultPriceParam = "price"
    }
}
