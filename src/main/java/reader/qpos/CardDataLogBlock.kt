/*
 * Passes a CardDataLogger to withChild, so the card details appear as a child entry. The masked
 * PAN, track data, service code, PIN flag and chip flag are passed through unchanged.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement
import app.payment.card.TrackData

class CardDataLogBlock(
    private val maskedPan: String,
    private val trackData: TrackData,
    private val serviceCode: String,
    private val askPin: Boolean,
    private val isChipCard: Boolean
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withChild(
            CardDataLogger(
                maskedPan,
                trackData,
                serviceCode,
                askPin,
                isChipCard
            )
        )
    }
}
