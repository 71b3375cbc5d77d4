/*
 * Writes six card fields in a fixed order, with the encrypted track data nested as a child between
 * the PAN and the KSN.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement
import app.payment.card.TrackData

class CardDataLogger(
    private val maskedPan: String,
    private val trackData: TrackData,
    private val serviceCode: String,
    private val askPin: Boolean,
    private val isChipCard: Boolean
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("MaskedPan:", maskedPan)
        // EncryptedDataLogger throws if trackData.encryptedData is null.
        element.log("encryptedData").withChild(EncryptedDataLogger(trackData))
        element.log("ksn:", trackData.ksn)
        element.log("serviceCode:", serviceCode)
        element.log("askPin:", askPin)
        element.log("isChipCard:", isChipCard)
    }
}
