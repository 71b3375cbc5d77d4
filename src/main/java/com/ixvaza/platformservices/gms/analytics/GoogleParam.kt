/*
 * Gives the shared Param interface the key strings of Firebase Analytics, so analytics code
 * written against Param uses the keys the Firebase SDK expects. Each property is a read-only value
 * fixed when the object is built. Most read the matching FirebaseAnalytics.Param constant, so they
 * follow whichever SDK the app links. Five are literal strings and stay the same whatever SDK is
 * present.
 */
package com.ixvaza.platformservices.gms.analytics

import com.ixvaza.platformservices.analytics.Param
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Param names as Firebase Analytics defines them; names that the library no longer lists keep
 * their Firebase string.
 */
class GoogleParam : Param {
    /**
     * Reading the SDK constant instead of typing the key keeps the name and its string from
     * drifting apart; ACHIEVEMENT_ID here is exactly the SDK's own ACHIEVEMENT_ID value.
     */
    override val ACHIEVEMENT_ID: String = FirebaseAnalytics.Param.ACHIEVEMENT_ID
    override val ACLID: String = FirebaseAnalytics.Param.ACLID
    override val AD_FORMAT: String = FirebaseAnalytics.Param.AD_FORMAT
    override val AD_PLATFORM: String = FirebaseAnalytics.Param.AD_PLATFORM
    override val AD_SOURCE: String = FirebaseAnalytics.Param.AD_SOURCE
    override val AD_UNIT_NAME: String = FirebaseAnalytics.Param.AD_UNIT_NAME
    override val AFFILIATION: String = FirebaseAnalytics.Param.AFFILIATION
    override val CAMPAIGN: String = FirebaseAnalytics.Param.CAMPAIGN
    override val CHARACTER: String = FirebaseAnalytics.Param.CHARACTER
    /**
     * A literal key: nothing checks it against the SDK, so a misspelling still compiles and is
     * sent as a different key. It must stay spelled exactly "checkout_option".
     */
    override val CHECKOUT_OPTION: String = "checkout_option"
    /**
     * A literal like CHECKOUT_OPTION, so the same spelling rule applies: lowercase with
     * underscores, matching the Firebase string character for character.
     */
    override val CHECKOUT_STEP: String = "checkout_step"
    override val CONTENT: String = FirebaseAnalytics.Param.CONTENT
    override val CONTENT_TYPE: String = FirebaseAnalytics.Param.CONTENT_TYPE
    override val COUPON: String = FirebaseAnalytics.Param.COUPON
    override val CP1: String = FirebaseAnalytics.Param.CP1
    override val CREATIVE_NAME: String = FirebaseAnalytics.Param.CREATIVE_NAME
    override val CREATIVE_SLOT: String = FirebaseAnalytics.Param.CREATIVE_SLOT
    override val CURRENCY: String = FirebaseAnalytics.Param.CURRENCY
    override val DESTINATION: String = FirebaseAnalytics.Param.DESTINATION
    override val DISCOUNT: String = FirebaseAnalytics.Param.DISCOUNT
    override val END_DATE: String = FirebaseAnalytics.Param.END_DATE
    override val EXTEND_SESSION: String = FirebaseAnalytics.Param.EXTEND_SESSION
    override val FLIGHT_NUMBER: String = FirebaseAnalytics.Param.FLIGHT_NUMBER
    override val GROUP_ID: String = FirebaseAnalytics.Param.GROUP_ID
    override val INDEX: String = FirebaseAnalytics.Param.INDEX
    override val ITEMS: String = FirebaseAnalytics.Param.ITEMS
    override val ITEM_BRAND: String = FirebaseAnalytics.Param.ITEM_BRAND
    override val ITEM_CATEGORY: String = FirebaseAnalytics.Param.ITEM_CATEGORY
    override val ITEM_CATEGORY2: String = FirebaseAnalytics.Param.ITEM_CATEGORY2
    override val ITEM_CATEGORY3: String = FirebaseAnalytics.Param.ITEM_CATEGORY3
    override val ITEM_CATEGORY4: String = FirebaseAnalytics.Param.ITEM_CATEGORY4
    override val ITEM_CATEGORY5: String = FirebaseAnalytics.Param.ITEM_CATEGORY5
    override val ITEM_ID: String = FirebaseAnalytics.Param.ITEM_ID
    /**
     * A literal key that differs from LOCATION_ID further down, which reads the SDK constant, so
     * the two are separate parameters.
     */
    override val ITEM_LOCATION_ID: String = "item_location_id"
    /**
     * A literal "item_list" key, distinct from ITEM_LIST_ID and ITEM_LIST_NAME that follow, which
     * both come from the SDK.
     */
    override val ITEM_LIST: String = "item_list"
    override val ITEM_LIST_ID: String = FirebaseAnalytics.Param.ITEM_LIST_ID
    override val ITEM_LIST_NAME: String = FirebaseAnalytics.Param.ITEM_LIST_NAME
    override val ITEM_NAME: String = FirebaseAnalytics.Param.ITEM_NAME
    override val ITEM_VARIANT: String = FirebaseAnalytics.Param.ITEM_VARIANT
    override val LEVEL: String = FirebaseAnalytics.Param.LEVEL
    override val LEVEL_NAME: String = FirebaseAnalytics.Param.LEVEL_NAME
    override val LOCATION: String = FirebaseAnalytics.Param.LOCATION
    override val LOCATION_ID: String = FirebaseAnalytics.Param.LOCATION_ID
    override val MEDIUM: String = FirebaseAnalytics.Param.MEDIUM
    override val METHOD: String = FirebaseAnalytics.Param.METHOD
    override val NUMBER_OF_NIGHTS: String = FirebaseAnalytics.Param.NUMBER_OF_NIGHTS
    override val NUMBER_OF_PASSENGERS: String = FirebaseAnalytics.Param.NUMBER_OF_PASSENGERS
    override val NUMBER_OF_ROOMS: String = FirebaseAnalytics.Param.NUMBER_OF_ROOMS
    override val ORIGIN: String = FirebaseAnalytics.Param.ORIGIN
    override val PAYMENT_TYPE: String = FirebaseAnalytics.Param.PAYMENT_TYPE
    override val PRICE: String = FirebaseAnalytics.Param.PRICE
    override val PROMOTION_ID: String = FirebaseAnalytics.Param.PROMOTION_ID
    override val PROMOTION_NAME: String = FirebaseAnalytics.Param.PROMOTION_NAME
    override val QUANTITY: String = FirebaseAnalytics.Param.QUANTITY
    override val SCORE: String = FirebaseAnalytics.Param.SCORE
    override val SCREEN_CLASS: String = FirebaseAnalytics.Param.SCREEN_CLASS
    override val SCREEN_NAME: String = FirebaseAnalytics.Param.SCREEN_NAME
    override val SEARCH_TERM: String = FirebaseAnalytics.Param.SEARCH_TERM
    override val SHIPPING: String = FirebaseAnalytics.Param.SHIPPING
    override val SHIPPING_TIER: String = FirebaseAnalytics.Param.SHIPPING_TIER
    /**
     * A literal key. METHOD above is the SDK constant and holds a different string, so the two
     * must not be swapped.
     */
    override val SIGN_UP_METHOD: String = "sign_up_method"
    override val SOURCE: String = FirebaseAnalytics.Param.SOURCE
    override val START_DATE: String = FirebaseAnalytics.Param.START_DATE
    override val SUCCESS: String = FirebaseAnalytics.Param.SUCCESS
    override val TAX: String = FirebaseAnalytics.Param.TAX
    override val TERM: String = FirebaseAnalytics.Param.TERM
    override val TRANSACTION_ID: String = FirebaseAnalytics.Param.TRANSACTION_ID
    override val TRAVEL_CLASS: String = FirebaseAnalytics.Param.TRAVEL_CLASS
    override val VALUE: String = FirebaseAnalytics.Param.VALUE
    override val VIRTUAL_CURRENCY_NAME: String = FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME
}
