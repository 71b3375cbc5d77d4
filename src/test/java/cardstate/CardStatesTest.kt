/*
 * Builds the card payment states directly on a CardController.Callback that adds one string to
 * calls for each method called, and never starts a reader. Each test runs its state methods and
 * compares calls with an exact list, so both the order and the number of callbacks are checked. A
 * test fails if a state calls the payment when it should not, or calls a different method than
 * expected.
 */
package cardstate

import android.bluetooth.BluetoothDevice
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import readerselection.ReaderItem

/** The card payment's states: what each one asks of the slot and of the payment that holds it. */
class CardStatesTest {

    /**
     * Each test gets a new instance, so the list starts empty.
     */
    private val calls = mutableListOf<String>()
    private val pesos = MaterialMoney(100.0, MaterialCurrency("032", "$"))

    private val payment = object : CardController.Callback {
        // Every state reads the amount of 100 pesos from here.
        override val currentAmount get() = pesos
        override fun startReader() { calls += "startReader" }
        override fun connectOnRequest(device: BluetoothDevice) { calls += "connect" }
        override fun saveDevice() { calls += "saveDevice" }
        override fun prepareReader() { calls += "prepareReader" }
        override fun onReaderReady() { calls += "readerReady" }
        override fun resetCardFlow() { calls += "resetCardFlow" }
        override fun onCardConfirmed(amountModified: Boolean?) { calls += "confirmed $amountModified" }
        override fun onTapCard() { calls += "tap" }
        override fun onReaderOptionSelected(readerItem: ReaderItem) { calls += "reader" }
        override fun onReadingCard(card: CardData) { calls += "reading" }
        override fun startTransaction(card: CardData) { calls += "startTransaction" }
        override fun processPaymentCardWithPin(card: CardData) { calls += "processWithPin" }
        override fun processCard(card: CardData, pin: String?) { calls += "process $pin" }
        // Logs the response's TLV data, so a test can check that the host's answer was passed on
        // unchanged.
        override fun sendOnlineResponse(orderId: String?, response: TlvResponse) { calls += "online ${response.getTlvData()}" }
        override fun onSwipeFallback() { calls += "swipeFallback" }
        override fun setTitle(title: String) { calls += "title" }
        override fun abortTransaction(reason: String?) { calls += "aborted" }
        override fun onTransactionComplete() { calls += "complete" }
        override fun finishDelayed() { calls += "finish" }
        override fun abort() { calls += "abort" }
    }

    /**
     * A masked number with empty track data and null fields, which is enough for states that only
     * forward the card.
     */
    private val card = CardData("emv", "476173******0119", null, null, null, app.payment.card.TrackData("", ""), null, null)

    @Test
    fun aChipCardStaysInTheSlotAndTheHostsAnswerGoesBackToIt() {
        val emv = EmvCardState(payment, pesos)
        assertEquals(CardController.CardRequirement.REQUIRES_INSERTED, emv.requirement)
        emv.onCardAccepted(card)
        // Only the response's TLV data reaches sendOnlineResponse, as "online 8A023030".
        emv.onOnlineResult("", TlvResponse("", "8A023030"))
        // With a chip card, losing the card calls abortTransaction ("aborted"), not abort.
        emv.onCardLost()
        assertEquals(listOf("process null", "online 8A023030", "aborted"), calls)
        // A tapped card needs no card in the slot, and lifting it ends nothing.
        val nfc = NfcEmvCardState(payment, pesos)
        assertEquals(CardController.CardRequirement.REQUIRES_NOT_INSERTED, nfc.requirement)
        nfc.onCardLost()
        // The count stays at 3: building the tapped-card state and lifting the card add no calls.
        assertEquals(3, calls.size)
    }

    @Test
    fun aNewAmountIsConfirmedAsModifiedAndTheDefaultOneIsNot() {
        MoneyAmountState(payment, pesos).onConfirm()
        DefaultCardState(payment, pesos).onConfirm()
        // The order of the list follows the calls, so MoneyAmountState reports true and
        // DefaultCardState reports false.
        assertEquals(listOf("confirmed true", "confirmed false"), calls)
    }

    @Test
    fun aFinishedSessionKeepsItsAmountAndDropsEveryEvent() {
        val finished = FinishedCardState(payment)
        assertTrue(finished.isFinished)
        // The state gets only the payment, so its amount must come from the callback's
        // currentAmount.
        assertEquals(pesos, finished.amount)
        finished.startScan()
        finished.onCardRead(card)
        finished.onCardAccepted(card)
        finished.onPinResult(card, "1234")
        finished.onTimeout()
        finished.onBack()
        // None of the six events reach the callback.
        assertEquals(emptyList<String>(), calls)
    }
}
