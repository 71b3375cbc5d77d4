/*
 * Enum of trade error kinds; reordering the constants changes their ordinals.
 */
package com.ixvaza.reader.gardazo.model

enum class GardazoTradeResultError {
    BadSwipe,
    NoResponse,
    None,
    NotIcc,
    NfcDeclined,
    TryAgain,
    Terminated,
    Other,
    TryAnotherInterface,
    CardNotSupport,
    PleaseSeePhone
}
