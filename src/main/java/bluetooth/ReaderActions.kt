/*
 * Splits a Bluetooth card reader into the commands a payment flow sends and the nested handler the
 * reader calls back. The commands cover the device's life, from choosing and connecting a
 * BluetoothDevice through configuration, reset, disconnect and release. They also switch between
 * chip, swipe and contactless reads and carry the EMV steps the flow answers: application choice,
 * PIN check and the host's online response. Apart from isConnected and isAvailable, they return
 * nothing. Besides taking events, the handler supplies the amount and the card requirement that
 * the reader reads.
 */
package bluetooth

import android.bluetooth.BluetoothDevice
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import cardstate.CardController
import com.model.ixvaza.model.MaterialMoney
import connection.ConnectionState
import device.TerminalDevice

/**
 * A Bluetooth card reader as the payment flow drives it. Results come back through the
 * ReaderResultHandler given to the reader.
 */
interface ReaderActions {
    val connectedReaderDevice: BluetoothDevice?

    fun setReaderDevice(device: BluetoothDevice)

    fun connectTo(bluetoothDevice: BluetoothDevice)

    fun isConnected(): Boolean

    fun isAvailable(): Boolean

    fun getPosInfo()

    fun configureReader()

    fun setEmvAutoSelection(enabled: Boolean)

    fun enableCardFlow(enabled: Boolean)

    fun startWaitingForCard()

    fun switchToNfc()

    fun switchToEmvSwipe()

    fun startEmvFlowWithInsertedCard()

    /**
     * options is the list of application names, and index picks one of them.
     */
    fun continueEmvFlowWithApp(options: List<String>, index: Int)

    fun continueWithPinCheck(askPin: Boolean, serverMessage: String, cardData: CardData?)

    /**
     * Both arguments are nullable, so a missing host answer still reaches the reader.
     */
    fun onOnlineResponse(message: String?, response: TlvResponse?)

    fun requestReset()

    fun reset()

    fun finish()

    fun disconnect()

    fun release()

    fun close()

    /**
     * Receives everything the reader reports: connection, card reads, EMV steps and the
     * transaction's result.
     */
    interface ReaderResultHandler {
        val currentAmount: MaterialMoney

        // Tells the reader whether the current card state needs the card inserted in the slot or
        // out of it.
        fun getCardRequirement(): CardController.CardRequirement

        fun onDeviceInfo(readerInfo: TerminalDevice?, hasBatteryPercentage: Boolean, isCharging: Boolean)

        fun onReaderConfigured(configured: Boolean)

        fun onReaderConnectionFailed(reason: ConnectionState.ConnectionFailure)

        fun onReaderDisconnected()

        fun onReaderReset()

        fun onWaitingUser()

        fun onChipCardInserted()

        fun onChipCardSwiped()

        fun onUnexpectedCardInserted()

        fun onInsertCard()

        fun onReadFailed()

        fun onFallback()

        fun onFallbackNotAvailable()

        fun showCardOptions(apps: List<String>)

        fun onPinRequested(cardData: CardData?)

        fun onProcessing()

        fun onReadingCard(cardData: CardData)

        fun startTransaction(cardData: CardData?)

        fun onCardDataReceived(cardData: CardData?)

        fun onCardNotAccepted()

        fun onEmvNotSupported()

        fun onCardBlocked()

        fun onTransactionApproved(cardData: CardData?)

        fun denyTransaction(message: String?)

        fun abortTransaction(message: String?)

        fun onTransactionAbortedByUser()

        fun onTransactionError()

        fun onReversal(cardData: CardData?, message: String?)

        fun abortWithMessage()
    }
}
