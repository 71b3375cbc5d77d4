/*
 * Lists analytics event names as read-only string properties that an implementation must supply;
 * ServiceModule binds GoogleEvent for this interface.
 */
package com.ixvaza.platformservices.analytics

/**
 * Names are instance properties, not constants, so code must first obtain an Event, for example
 * through Koin injection, before it can read any name.
 */
interface Event {
    val ADD_PAYMENT_INFO: String
    val ADD_SHIPPING_INFO: String
    val ADD_TO_CART: String
    val ADD_TO_WISHLIST: String
    val AD_IMPRESSION: String
    val APP_OPEN: String
    val BEGIN_CHECKOUT: String
    val CAMPAIGN_DETAILS: String
    val CHECKOUT_PROGRESS: String
    val EARN_VIRTUAL_CURRENCY: String
    val ECOMMERCE_PURCHASE: String
    val GENERATE_LEAD: String
    val JOIN_GROUP: String
    val LEVEL_UP: String
    val LEVEL_START: String
    val LEVEL_END: String
    val LOGIN: String
    val PURCHASE: String
    val PURCHASE_REFUND: String
    val POST_SCORE: String
    val REFUND: String
    val REMOVE_FROM_CART: String
    val SCREEN_VIEW: String
    val SEARCH: String
    val SELECT_CONTENT: String
    val SELECT_ITEM: String
    val SELECT_PROMOTION: String
    val SET_CHECKOUT_OPTION: String
    val SHARE: String
    val SIGN_UP: String
    val SPEND_VIRTUAL_CURRENCY: String
    val TUTORIAL_BEGIN: String
    val TUTORIAL_COMPLETE: String
    val UNLOCK_ACHIEVEMENT: String
    val VIEW_CART: String
    val VIEW_ITEM: String
    val VIEW_ITEM_LIST: String
    val VIEW_SEARCH_RESULTS: String
    val PRESENT_OFFER: String
    val VIEW_PROMOTION: String
}
