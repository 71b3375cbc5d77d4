/*
 * Terminal card state. Every event method does nothing, either overridden here or already empty in
 * CardController, and onStart reaches only the empty startCardFlow. isFinished returning true sets
 * it apart from the active states. requirement keeps the base REQUIRES_NOT_INSERTED.
 */
package cardstate

import android.bluetooth.BluetoothDevice
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import com.model.ixvaza.model.MaterialMoney
import readerselection.ReaderItem

/**
 * The session is over: every later reader or screen event is dropped. It keeps the amount of the
 * state it replaced.
 */
class FinishedCardState(callback: Callback) : CardController(callback) {
    /**
     * Read once, at construction, from the callback's currentAmount, so later changes to that
     * amount are not seen here.
     */
    override val amount: MaterialMoney = callback.currentAmount

    override val isFinished: Boolean
        get() = true

    override fun startScan() {}
    override fun onDeviceFound(device: BluetoothDevice) {}
    override fun onDeviceConnected(device: BluetoothDevice) {}
    override fun onReaderUpdateChecked() {}
    override fun startCardFlow() {}
    override fun onCardRetry() {}
    override fun onRetry() {}
    override fun onConfirm() {}
    override fun onCardTap() {}
    override fun selectReader(readerItem: ReaderItem) {}
    override fun onCardRead(card: CardData) {}
    override fun onCardAccepted(card: CardData) {}
    override fun onPinRequested(card: CardData) {}
    override fun onPinResult(card: CardData, pin: String) {}
    override fun onMessage(message: String) {}
    override fun onTimeout() {}
    override fun onSuccess(message: String) {}
    override fun complete() {}
    override fun onFinish() {}
    override fun onBack() {}
}
