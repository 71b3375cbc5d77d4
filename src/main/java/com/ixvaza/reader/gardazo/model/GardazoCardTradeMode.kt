/*
 * Enumerates combinations of swipe, tap and insert card entry modes.
 */
package com.ixvaza.reader.gardazo.model

enum class GardazoCardTradeMode {
    SwipeTapInsert, SwipeInsert, Swipe, Insert, Tap, TapInsert
}
