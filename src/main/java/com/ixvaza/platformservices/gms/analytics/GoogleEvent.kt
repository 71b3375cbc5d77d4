/*
 * Supplies the Event interface with Firebase Analytics event names, one read-only property per
 * event, mostly copied from FirebaseAnalytics.Event constants. Five properties are string literals
 * instead. The values are fixed when a GoogleEvent is created and no property can change
 * afterwards, so any two instances give the same names.
 */
package com.ixvaza.platformservices.gms.analytics

import com.ixvaza.platformservices.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Event names as Firebase Analytics defines them; names that the library no longer lists keep
 * their Firebase string.
 */
class GoogleEvent : Event {
    /**
     * The FirebaseAnalytics.Event fields are compile-time String constants, so each line copies a
     * fixed string into the instance.
     */
    override val ADD_PAYMENT_INFO: String = FirebaseAnalytics.Event.ADD_PAYMENT_INFO
    override val ADD_SHIPPING_INFO: String = FirebaseAnalytics.Event.ADD_SHIPPING_INFO
    override val ADD_TO_CART: String = FirebaseAnalytics.Event.ADD_TO_CART
    override val ADD_TO_WISHLIST: String = FirebaseAnalytics.Event.ADD_TO_WISHLIST
    override val AD_IMPRESSION: String = FirebaseAnalytics.Event.AD_IMPRESSION
    override val APP_OPEN: String = FirebaseAnalytics.Event.APP_OPEN
    override val BEGIN_CHECKOUT: String = FirebaseAnalytics.Event.BEGIN_CHECKOUT
    override val CAMPAIGN_DETAILS: String = FirebaseAnalytics.Event.CAMPAIGN_DETAILS
    /**
     * A literal, so it is sent as written and no library constant stands behind it.
     */
    override val CHECKOUT_PROGRESS: String = "checkout_progress"
    override val EARN_VIRTUAL_CURRENCY: String = FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY
    /**
     * Separate from PURCHASE below, which takes the library constant; the two names differ, so
     * events logged under each are reported apart.
     */
    override val ECOMMERCE_PURCHASE: String = "ecommerce_purchase"
    override val GENERATE_LEAD: String = FirebaseAnalytics.Event.GENERATE_LEAD
    override val JOIN_GROUP: String = FirebaseAnalytics.Event.JOIN_GROUP
    override val LEVEL_UP: String = FirebaseAnalytics.Event.LEVEL_UP
    override val LEVEL_START: String = FirebaseAnalytics.Event.LEVEL_START
    override val LEVEL_END: String = FirebaseAnalytics.Event.LEVEL_END
    override val LOGIN: String = FirebaseAnalytics.Event.LOGIN
    override val PURCHASE: String = FirebaseAnalytics.Event.PURCHASE
    /**
     * Also a literal; REFUND below is the library constant, and the two properties carry different
     * names.
     */
    override val PURCHASE_REFUND: String = "purchase_refund"
    override val POST_SCORE: String = FirebaseAnalytics.Event.POST_SCORE
    override val REFUND: String = FirebaseAnalytics.Event.REFUND
    override val REMOVE_FROM_CART: String = FirebaseAnalytics.Event.REMOVE_FROM_CART
    override val SCREEN_VIEW: String = FirebaseAnalytics.Event.SCREEN_VIEW
    override val SEARCH: String = FirebaseAnalytics.Event.SEARCH
    override val SELECT_CONTENT: String = FirebaseAnalytics.Event.SELECT_CONTENT
    override val SELECT_ITEM: String = FirebaseAnalytics.Event.SELECT_ITEM
    override val SELECT_PROMOTION: String = FirebaseAnalytics.Event.SELECT_PROMOTION
    /**
     * A literal, like the other names not taken from FirebaseAnalytics.Event.
     */
    override val SET_CHECKOUT_OPTION: String = "set_checkout_option"
    override val SHARE: String = FirebaseAnalytics.Event.SHARE
    override val SIGN_UP: String = FirebaseAnalytics.Event.SIGN_UP
    override val SPEND_VIRTUAL_CURRENCY: String = FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY
    override val TUTORIAL_BEGIN: String = FirebaseAnalytics.Event.TUTORIAL_BEGIN
    override val TUTORIAL_COMPLETE: String = FirebaseAnalytics.Event.TUTORIAL_COMPLETE
    override val UNLOCK_ACHIEVEMENT: String = FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT
    override val VIEW_CART: String = FirebaseAnalytics.Event.VIEW_CART
    override val VIEW_ITEM: String = FirebaseAnalytics.Event.VIEW_ITEM
    override val VIEW_ITEM_LIST: String = FirebaseAnalytics.Event.VIEW_ITEM_LIST
    override val VIEW_SEARCH_RESULTS: String = FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS
    /**
     * A literal as well; its place among the library-backed names has no effect on its value.
     */
    override val PRESENT_OFFER: String = "present_offer"
    override val VIEW_PROMOTION: String = FirebaseAnalytics.Event.VIEW_PROMOTION
}
