/*
 * Runs NfcTerminal end to end on a StandInCard whose replies are fixed hex strings. CardOnReader
 * hands the card over at once, the callback collects outcomes and errors, and an Unconfined scope
 * lets results be checked as soon as waitCard returns. visaTerminal builds a terminal whose cipher
 * fetches a new key, with ids key-1, key-2 and so on, each time it needs one. One test reprocesses
 * a read outcome and then approves it, checking the key id, the commands sent and the reader
 * shutdowns. The other shows that a brand without a configured kernel ends the tap.
 */
package com.ixvaza.tapOnPhoneSdk.nfc

import android.app.Application
import android.util.Base64
import com.ixvaza.tapOnPhoneSdk.Keys.Key
import com.ixvaza.tapOnPhoneSdk.Keys.KeyId
import com.ixvaza.tapOnPhoneSdk.Keys.RsaKey
import com.ixvaza.tapOnPhoneSdk.cipher.Cipher
import com.ixvaza.tapOnPhoneSdk.cipher.symmetric.SymmetricAlgorithm
import com.ixvaza.tapOnPhoneSdk.config.ApplicationConfiguration
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.SELECT_PPSE
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ascii
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ppse
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.tlv
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReader
import com.ixvaza.tapOnPhoneSdk.nfc.reader.NfcReaderDelegated
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionAmount
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionError
import com.ixvaza.tapOnPhoneSdk.system.NetworkChecker
import com.ixvaza.tapOnPhoneSdk.tone.TapToPhoneBeeper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.KeyPairGenerator

/**
 * A Visa card tapped on the terminal, then the host's answer to its online request: a transaction
 * key that expired has the stored card data encrypted again under a renewed key without a new
 * tap, and an approval releases the reader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NfcTerminalOnlineResultTest {

    /**
     * Must equal the SELECT the terminal sends for the AID listed in the PPSE below, because
     * StandInCard looks answers up by command hex.
     */
    private val selectAid = "00A4040007A000000003101000"
    /**
     * The GPO reply is keyed by the command prefix "80A80000". StandInCard's longest-prefix match
     * therefore answers any PDOL data the terminal sends.
     */
    private val card = StandInCard(mapOf(
        SELECT_PPSE to ppse("A0000000031010" to "01"),
        selectAid to tlv("6F", tlv("84", "A0000000031010"),
            tlv("A5", tlv("50", ascii("VISA CREDIT")), tlv("9F38", "9F66049F02069F37045F2A029A039C01"))) + "9000",
        "80A80000" to tlv("77", tlv("82", "2000"), tlv("94", ""), tlv("57", "4761739001010010D22122011143804400000F"),
            tlv("9F26", "1122334455667788"), tlv("9F27", "80"), tlv("9F10", "06010A03A00000")) + "9000"))

    /** The phone's reader with the card already on it: each wait connects to the card. */
    private inner class CardOnReader(private val card: StandInCard) : NfcReaderDelegated() {
        // Counts turnOffReaderMode calls, so the test can tell when the reader is released.
        var readerOff = 0
        override fun isNfcAvailable() = true
        // Calls back synchronously with the card, so the whole read happens inside waitCard.
        override fun waitCard(callback: NfcReader.Callback) = callback.onConnectedToTag(card)
        override fun turnOffReaderMode() { readerOff++ }
    }

    /**
     * onCardRead and onReProcessCompleted both append here, so the reprocessed outcome is always
     * the last element.
     */
    private val outcomes = mutableListOf<EmvTransactionOutcome>()
    private val errors = mutableListOf<TransactionError>()

    /**
     * The purchase is 10.5 with no cashback amount. Its configuration is also the one passed to
     * NfcTerminal in visaTerminal.
     */
    private val callback = object : TapOnPhoneCallback {
        override fun transactionConfiguration() = TransactionConfiguration(TransactionAmount.Present(10.5), TransactionAmount.Absent,
            "0484", "02", TransactionConfiguration.Type.PURCHASE, null)
        override fun configurationFailed(unsupportedBrands: List<Brand>) {}
        override fun onCardTapped(brand: Brand) {}
        override fun onCardRead(emvTransactionOutcome: EmvTransactionOutcome, intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome) { outcomes += emvTransactionOutcome }
        override fun onReProcessCompleted(emvTransactionOutcome: EmvTransactionOutcome, intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome) { outcomes += emvTransactionOutcome }
        override fun nfcIsOff() {}
        override fun onReStartWaitingCard() {}
        override fun tryingAgain() {}
        override fun displayUserInterfaceDataStatus(userInterfaceMessage: UserInterfaceRDMessage) {}
        override fun onError(error: TransactionError) { errors += error }
    }

    /**
     * Incremented each time the cipher's key supplier runs. The first encryption therefore uses
     * key-1 and the reprocess uses key-2.
     */
    private var keysServed = 0

    private fun visaTerminal(reader: NfcReaderDelegated): NfcTerminal {
        // A fresh 2048-bit RSA public key, Base64-encoded, is what each RsaKey the cipher is given
        // carries.
        val publicKey = Base64.encodeToString(KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair().public.encoded, Base64.DEFAULT)
        val cipher = Cipher({ RsaKey(KeyId("key-${++keysServed}"), Key(publicKey)) }, { false }, SymmetricAlgorithm.AES,
            RuntimeEnvironment.getApplication())
        val network = object : NetworkChecker { override fun isNetworkAvailable() = true }
        val visa = EmvBrandConfiguration.Visa(terminalType = "22", terminalCapabilities = "E0F0C8",
            additionalTerminalCapabilities = "6000F0A001", acceptedApplications = listOf(ApplicationConfiguration("A000000003")),
            countryCode = "484")
        // Unconfined runs launched coroutines on the calling thread until their first suspension.
        // That is why the outcomes are checked straight after the calls.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        return NfcTerminal(reader, TerminalConfiguration({ false }, SymmetricAlgorithm.AES, network, setOf(visa)),
            callback.transactionConfiguration(), cipher, TerminalIdUUID(RuntimeEnvironment.getApplication()),
            TapToPhoneBeeper(scope), scope, LoggerStub())
    }

    /**
     * Reports NFC as available and enabled and does nothing when asked to read. Cards reach the
     * terminal only through CardOnReader.
     */
    private val phone = object : NfcAdapter {
        override fun isNfcAvailable() = true
        override fun isEnabled() = true
        override fun turnOnReader() {}
        override fun turnOffReaderMode() {}
        override fun startReading(callback: android.nfc.NfcAdapter.ReaderCallback) {}
        override fun stopReading() {}
    }

    @Test
    fun anExpiredKeyReprocessesTheReadCardUnderANewKeyAndAnApprovalReleasesTheReader() {
        val reader = CardOnReader(card)
        visaTerminal(reader).waitCard(callback, phone)
        // single() also asserts that the tap produced exactly one outcome.
        val read = outcomes.single() as EmvTransactionOutcome.OnlineRequest
        assertEquals("key-1", read.emvCard.encryptedData.encryptedKey.usedKeyId.id)
        assertEquals(1, reader.readerOff)

        // Taken before reprocessing so the assertion below can show that no command reached the
        // card.
        val commandsSent = card.received.size
        read.onReprocess()
        val reprocessed = outcomes.last() as EmvTransactionOutcome.OnlineRequest
        // Reprocessing delivers a new outcome object rather than updating the first.
        assertNotSame(read, reprocessed)
        assertEquals("key-2", reprocessed.emvCard.encryptedData.encryptedKey.usedKeyId.id)
        // The card was not asked again: the stored outcome was encrypted anew.
        assertEquals(commandsSent, card.received.size)

        // Approval turns the reader off a second time. The first time was right after the read.
        reprocessed.onTransactionApproved()
        assertEquals(2, reader.readerOff)
        assertEquals(emptyList<TransactionError>(), errors)
    }

    @Test
    fun aCardOfABrandTheTerminalHasNoKernelConfiguredForEndsTheTap() {
        // The card answers only the PPSE, and it lists one MasterCard AID. The terminal built by
        // visaTerminal knows only Visa.
        val masterCard = StandInCard(mapOf(SELECT_PPSE to ppse("A0000000041010" to "01")))
        visaTerminal(CardOnReader(masterCard)).waitCard(callback, phone)

        val error = errors.single() as TransactionError.InvalidBrand.NotSupported
        assertEquals(Brand.MasterCard, error.brand)
        assertEquals(emptyList<EmvTransactionOutcome>(), outcomes)
        // Only the directory was read: no application of the card was selected.
        assertEquals(listOf(SELECT_PPSE), masterCard.received)
    }
}
