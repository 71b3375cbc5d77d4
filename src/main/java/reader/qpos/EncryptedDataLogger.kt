/*
 * Writes the encrypted track data as one entry and throws NullPointerException when that data is
 * null.
 */
package reader.qpos

import com.ixvaza.logger.context.LogElement
import app.payment.card.TrackData

class EncryptedDataLogger(private val trackData: TrackData) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log(trackData.encryptedData!!)
    }
}
