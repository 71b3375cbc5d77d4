/*
 * Lists analytics parameter names as read-only string properties that an implementation supplies;
 * ServiceModule binds GoogleParam for this interface.
 */
package com.ixvaza.platformservices.analytics

/**
 * As with Event, names are instance properties, so a Param instance is needed to read them. Each
 * is a non-null String, so an implementation must give a value for every one.
 */
interface Param {
    val ACHIEVEMENT_ID: String
    val ACLID: String
    val AD_FORMAT: String
    val AD_PLATFORM: String
    val AD_SOURCE: String
    val AD_UNIT_NAME: String
    val AFFILIATION: String
    val CAMPAIGN: String
    val CHARACTER: String
    val CHECKOUT_OPTION: String
    val CHECKOUT_STEP: String
    val CONTENT: String
    val CONTENT_TYPE: String
    val COUPON: String
    val CP1: String
    val CREATIVE_NAME: String
    val CREATIVE_SLOT: String
    val CURRENCY: String
    val DESTINATION: String
    val DISCOUNT: String
    val END_DATE: String
    val EXTEND_SESSION: String
    val FLIGHT_NUMBER: String
    val GROUP_ID: String
    val INDEX: String
    val ITEMS: String
    val ITEM_BRAND: String
    val ITEM_CATEGORY: String
    /**
     * ITEM_CATEGORY through ITEM_CATEGORY5 are separate properties, so there are exactly five
     * category levels and no key beyond the fifth.
     */
    val ITEM_CATEGORY2: String
    val ITEM_CATEGORY3: String
    val ITEM_CATEGORY4: String
    val ITEM_CATEGORY5: String
    val ITEM_ID: String
    val ITEM_LOCATION_ID: String
    val ITEM_LIST: String
    val ITEM_LIST_ID: String
    val ITEM_LIST_NAME: String
    val ITEM_NAME: String
    val ITEM_VARIANT: String
    val LEVEL: String
    val LEVEL_NAME: String
    val LOCATION: String
    val LOCATION_ID: String
    val MEDIUM: String
    val METHOD: String
    val NUMBER_OF_NIGHTS: String
    val NUMBER_OF_PASSENGERS: String
    val NUMBER_OF_ROOMS: String
    val ORIGIN: String
    val PAYMENT_TYPE: String
    val PRICE: String
    val PROMOTION_ID: String
    val PROMOTION_NAME: String
    val QUANTITY: String
    val SCORE: String
    val SCREEN_CLASS: String
    val SCREEN_NAME: String
    val SEARCH_TERM: String
    val SHIPPING: String
    val SHIPPING_TIER: String
    val SIGN_UP_METHOD: String
    val SOURCE: String
    val START_DATE: String
    val SUCCESS: String
    val TAX: String
    val TERM: String
    val TRANSACTION_ID: String
    val TRAVEL_CLASS: String
    val VALUE: String
    val VIRTUAL_CURRENCY_NAME: String
}
