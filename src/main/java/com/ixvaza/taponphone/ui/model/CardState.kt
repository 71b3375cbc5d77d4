/*
 * Card presence is either no card or a tapped card carrying its brand.
 */
package com.ixvaza.taponphone.ui.model

import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand

sealed class CardState {
    object Absent : CardState()
    class Tapped(val brand: Brand) : CardState()
}
