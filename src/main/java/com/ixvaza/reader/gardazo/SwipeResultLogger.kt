/*
 * Logs the possibly null swipe result with logSensitive inside a lower child, adding no completion
 * or result line.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult

/**
 * Logger de completion para resultado de swipe.
 */
internal class SwipeResultLogger(
  private val swipeResult: GardazoSwipeResult?,
) : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    child.withLowerChild { logSensitive("SwipeData: ", swipeResult) }
  }
}
