package cardstate

import android.bluetooth.BluetoothDevice
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import com.model.ixvaza.model.MaterialMoney
import readerselection.ReaderItem

/**
 * The state of a card payment. The payment presenter hands each reader and screen event to its
 * current state; the state answers through the presenter's [Callback]. This base answers as a
 * payment waiting for its card does; each state overrides what it handles otherwise.
 */
abstract class CardController(protected val callback: Callback) {

    /**
     * What the current card state asks of the slot before the reader starts waiting for a card.
     */
    enum class CardRequirement {
        REQUIRES_INSERTED,
        REQUIRES_NOT_INSERTED
    }

    /**
     * The amount this state charges.
     */
    abstract val amount: MaterialMoney

    open val isFinished: Boolean
        get() = false

    open val requirement: CardRequirement
        get() = CardRequirement.REQUIRES_NOT_INSERTED

    open fun startScan() = callback.startReader()

    open fun onDeviceFound(device: BluetoothDevice) = callback.connectOnRequest(device)

    open fun onDeviceConnected(device: BluetoothDevice) = callback.saveDevice()

    /**
     * The reader's update check is over: its EMV configuration is loaded next.
     */
    open fun onReaderUpdateChecked() = callback.prepareReader()

    open fun startCardFlow() = callback.onReaderReady()

    open fun onStart() = startCardFlow()

    open fun onCardRetry() = callback.onReaderReady()

    open fun onRetry() = callback.resetCardFlow()

    open fun onConfirm() = callback.onCardConfirmed(false)

    open fun onSwipe() {}

    open fun onCardTap() = callback.onTapCard()

    open fun onPurchase() {}

    open fun selectReader(readerItem: ReaderItem) = callback.onReaderOptionSelected(readerItem)

    open fun onCardRead(card: CardData) = callback.onReadingCard(card)

    open fun onCardAccepted(card: CardData) = callback.processCard(card, null)

    open fun onApplicationSelected(card: CardData) {}

    open fun onPinRequested(card: CardData) = callback.processPaymentCardWithPin(card)

    open fun onPinResult(card: CardData, pin: String) = callback.processCard(card, pin)

    open fun onOnlineResult(onlineResult: String, response: TlvResponse) {}

    open fun onFallback() {}

    open fun onCardLost() {}

    open fun onMessage(message: String) = callback.setTitle(message)

    open fun onTimeout() = callback.abortTransaction(null)

    open fun onSuccess(message: String) = callback.onTransactionComplete()

    open fun complete() = callback.finishDelayed()

    open fun onFinish() = callback.finishDelayed()

    open fun onBack() = callback.abort()

    /**
     * What the card states ask of the payment that holds them.
     */
    interface Callback {
        val currentAmount: MaterialMoney

        fun startReader()
        fun connectOnRequest(device: BluetoothDevice)
        fun saveDevice()
        fun prepareReader()
        fun onReaderReady()
        fun resetCardFlow()
        fun onCardConfirmed(amountModified: Boolean?)
        fun onTapCard()
        fun onReaderOptionSelected(readerItem: ReaderItem)
        fun onReadingCard(card: CardData)
        fun startTransaction(card: CardData)
        fun processPaymentCardWithPin(card: CardData)
        fun processCard(card: CardData, pin: String?)
        fun sendOnlineResponse(orderId: String?, response: TlvResponse)
        fun onSwipeFallback()
        fun setTitle(title: String)
        fun abortTransaction(reason: String?)
        fun onTransactionComplete()
        fun finishDelayed()
        fun abort()
    }
}
