/*
 * Logs the track data's encrypted payload as one line; a null encryptedData throws
 * NullPointerException through the !! operator.
 */
package app.diagnostics

import app.payment.card.TrackData
import com.ixvaza.logger.context.LogElement

internal class EncryptedDataLog(
    private val trackData: TrackData
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log(trackData.encryptedData!!)
    }
}
