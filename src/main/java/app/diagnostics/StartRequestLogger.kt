/*
 * Opens a child under the start element and passes the title, track data, data string and payment
 * flag unchanged to CardDataBlock.
 */
package app.diagnostics

import app.payment.card.TrackData
import com.ixvaza.logger.context.LogElement

internal class StartRequestLogger(
    private val title: String,
    private val trackData: TrackData,
    private val data: String,
    private val isPayment: Boolean,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withChild(CardDataBlock(title, trackData, data, isPayment))
    }
}
