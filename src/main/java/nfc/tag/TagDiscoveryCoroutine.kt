/*
 * Handles one discovered NFC tag. It asks the callback whether to connect, opens the tag over
 * IsoDep through a logging APDU wrapper, reads its AT, and then gives the open channel to the
 * callback. A missing IsoDep or an IOException ends in callback.onError instead.
 */
package nfc.tag

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.ixvaza.tapOnPhoneSdk.nfc.provider.nfc.ApduCommunicationLogging
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReader
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReaderAndroid
import com.ixvaza.tapOnPhoneSdk.nfc.reader.ReadTagError
import java.io.IOException

class TagDiscoveryCoroutine(
    private val reader: NfcReaderAndroid,
    private val callback: NfcReader.Callback,
    private val tag: Tag
) {

    operator fun invoke() {
        if (!callback.shouldConnectToDiscoveredTag(tag)) {
            return
        }

        reader.logger.log("NfcReader", "on tag discovered")

        // Get an instance of IsoDep for comunication with the tag
        val isoDep = IsoDep.get(tag)
        // Stored on the reader before the null check, so a tag without IsoDep leaves tagCom null.
        reader.tagCom = isoDep

        if (isoDep == null) {
            reader.logger.log("NfcReader", "connection failed isoDep = null")
            callback.onError(ReadTagError.BadTag)
            return
        }

        try {
            val nfcApduCommunication = ApduCommunicationLogging(isoDep, reader.logger)
            nfcApduCommunication.connect()

            // Read the tag AT; the result is not used
            nfcApduCommunication.getAt()

            reader.logger.log("NfcReader", "successful connection to tag")
            // Reached only after both connect and the AT read succeed.
            callback.onConnectedToTag(nfcApduCommunication)
        } catch (e: IOException) {
            e.printStackTrace()
            reader.logger.log("NfcReader", "connection exception ${e.message}")
            callback.onError(ReadTagError.CommunicationError)
        }
    }
}
