package com.model.ixvaza.model

/**
 * The keys of the intent extras that the client, tip and sale screens read: the same values that
 * IxvazaConstants holds, under the name these screens use.
 */
object ExtraKeys {
    const val APP_LANGUAGE_CODE = IxvazaConstants.APP_LANGUAGE_CODE
    const val KEY_CLIENT = IxvazaConstants.KEY_CLIENT
    const val KEY_CLIENT_ID = IxvazaConstants.KEY_CLIENT_ID
    const val KEY_MATERIAL_LOGIN_DATA = IxvazaConstants.KEY_MATERIAL_LOGIN_DATA
    const val KEY_FACTURATOR = IxvazaConstants.KEY_FACTURATOR
    const val KEY_TWO_PANE = IxvazaConstants.KEY_TWO_PANE
    val SALE_CART_KEY: String get() = IxvazaConstants.SALE_CART_KEY
}
