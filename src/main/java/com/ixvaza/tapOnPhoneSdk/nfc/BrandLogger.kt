/*
 * A Logger that fans one log call out to the brand loggers it was given. The Visa logger gets both
 * title and message, while the MasterCard logger gets only the message, through logInfo. American
 * Express and Unknown get nothing, and a null logger is skipped.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.logger.MasterCardLogger

internal class BrandLogger(
    private val visaLogger: Logger?,
    private val masterCardLogger: MasterCardLogger?
) : Logger {
    override fun log(title: String, message: String) {
        // Loops over every Brand value, so one call can reach both the Visa and MasterCard
        // loggers.
        Brand.values()
            .forEach {
                when (it) {
                    Brand.Visa -> visaLogger?.log(title, message)
                    Brand.MasterCard -> masterCardLogger?.let { logger ->
                        logger.logInfo(message)
                    }
                    Brand.AmericanExpress -> Unit
                    Brand.Unknown -> Unit
                }
            }
    }
}
