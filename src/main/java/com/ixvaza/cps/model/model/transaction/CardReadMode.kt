/*
 * How card data was captured: magnetic swipe, chip contact or contactless NFC.
 */
package com.ixvaza.cps.model.model.transaction

enum class CardReadMode {
    Swipe,
    Chip,
    Nfc
}
