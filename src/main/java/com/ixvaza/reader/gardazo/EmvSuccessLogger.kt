/*
 * Logs EMV success, then an Approved online result under a lower child, with the card nested one
 * level beneath it.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

/**
 * Logger de completion exitosa de EMV.
 */
internal class EmvSuccessLogger(
  private val card: TransactionCard.Emv,
) : (LogElement) -> Unit {
  override fun invoke(child: LogElement) {
    child.log("Completing: Emv operations with Success")
    child.withLowerChild {
      log("Result: ReadCardResult.Emv.Chip.OnlineResult.Approved")
      // The card goes through logSensitive, not log.
      withChild { logSensitive("Card:", card) }
    }
  }
}
