/*
 * Logs a card read as labelled pairs: masked PAN, the track data's KSN, the service code and the
 * chip flag, with the encrypted track data nested under its own line.
 */
package app.diagnostics

import app.payment.card.TrackData
import com.ixvaza.logger.context.LogElement

internal class CardDataBlock(
    private val maskedPan: String,
    private val trackData: TrackData,
    private val serviceCode: String,
    private val isChipCard: Boolean
): (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("MaskedPan:", maskedPan)
        // The EncryptedDataLog child is attached to whatever this log call returns, not directly
        // to logElement.
        logElement.log("encryptedData")
            .withChild(EncryptedDataLog(trackData))
        logElement.log("ksn:", trackData.ksn)
        logElement.log("serviceCode:", serviceCode)
        logElement.log("isChipCard:", isChipCard)
    }
}
