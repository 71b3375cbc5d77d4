/*
 * Writes the Declined chip online result line into whichever log element the caller passes.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

/**
 * Logger de respuesta Declined.
 */
internal object ChipDeclinedLogger : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    child.log("Result: ReadCardResult.Emv.Chip.OnlineResult.Declined")
  }
}
