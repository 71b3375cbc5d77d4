/*
 * Reads a Visa card step by step, the same steps the terminal takes after a tap. BrandIdentifier
 * finds the brand on a StandInCard, Transaction pre-processes and runs the EMV exchange to an
 * IntermediateEmvTransactionOutcome, and EmvTransactionOutcomeProcessor encrypts that outcome with
 * a Cipher built on a fresh RSA key. The test checks the commands sent to the card, the card data
 * read, the masked PAN and the key id. It then decrypts the wrapped AES key with the matching
 * private key.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.transaction

import org.robolectric.RuntimeEnvironment
import com.ixvaza.tapOnPhoneSdk.Keys.Key
import com.ixvaza.tapOnPhoneSdk.Keys.KeyId
import com.ixvaza.tapOnPhoneSdk.Keys.RsaKey
import com.ixvaza.tapOnPhoneSdk.card.CardVerificationMethod
import com.ixvaza.tapOnPhoneSdk.cipher.Cipher
import com.ixvaza.tapOnPhoneSdk.cipher.symmetric.SymmetricAlgorithm
import com.ixvaza.tapOnPhoneSdk.config.ApplicationConfiguration
import com.ixvaza.tapOnPhoneSdk.config.EmvBrandConfiguration
import com.ixvaza.tapOnPhoneSdk.config.TerminalConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvParserFactory
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvTransactionOutcomeProcessor
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.amex.AmexEmvParserFactory
import com.ixvaza.tapOnPhoneSdk.nfc.amex.FactoryAmexKernelSdk
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback
import com.ixvaza.tapOnPhoneSdk.nfc.UserInterfaceRDMessage
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.BrandIdentifier
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.SELECT_PPSE
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ascii
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ppse
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.tlv
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.masterCard.configuration.MasterCardConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.random.UnpredictableSecureRandomBytesGenerator
import com.ixvaza.tapOnPhoneSdk.system.NetworkChecker
import com.ixvaza.tapOnPhoneSdk.system.date.ActualDateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import java.security.KeyPairGenerator
import android.util.Base64
import tlv.BytesUtils

/**
 * A Visa card read the way the terminal reads it once tapped: brand identification, Visa
 * pre-processing, the EMV exchange with the card, then the outcome encrypted for the sale.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VisaCardReadTest {

    /**
     * Written into track 2 of the GPO answer. The test then checks that it comes back masked and
     * does not appear in the encrypted data.
     */
    private val pan = "4761739001010010"
    private val selectAid = "00A4040007A000000003101000"
    /**
     * The FCI carries the PDOL in 9F38, and the terminal must fill it in the GPO command.
     */
    private val fci = tlv("6F", tlv("84", "A0000000031010"),
        tlv("A5", tlv("50", ascii("VISA CREDIT")), tlv("9F38", "9F66049F02069F37045F2A029A039C01"))) + "9000"
    private val gpoAnswer = tlv("77",
        tlv("82", "2000"), tlv("94", ""), tlv("57", pan + "D22122011143804400000F"),
        tlv("5F20", ascii("PEREZ/JUAN")), tlv("9F26", "1122334455667788"), tlv("9F27", "80"),
        tlv("9F10", "06010A03A00000")) + "9000"

    /**
     * GPO is keyed by its command prefix, so its answer matches whatever PDOL data the terminal
     * builds.
     */
    private val card = StandInCard(mapOf(SELECT_PPSE to ppse("A0000000031010" to "01"), selectAid to fci, "80A80000" to gpoAnswer))

    private val visa = EmvBrandConfiguration.Visa(
        terminalType = "22", terminalCapabilities = "E0F0C8", additionalTerminalCapabilities = "6000F0A001",
        acceptedApplications = listOf(ApplicationConfiguration("A000000003")), countryCode = "484",
    )
    private val purchase = TransactionConfiguration(
        amountAuthorized = TransactionAmount.Present(10.5), currencyCode = "484", currencyCodeExponent = "2",
        type = TransactionConfiguration.Type.PURCHASE, masterCardTransactionConfiguration = null,
    )
    /**
     * Unconfined lets work launched in this scope finish on the test thread before the assertions.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Test
    fun aTappedVisaCardIsReadAndItsDataLeaveEncrypted() {
        // The private half is kept so the encrypted key can be recovered at the end.
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        val publicKey = Base64.encodeToString(keyPair.public.encoded, Base64.DEFAULT)
        val network = object : NetworkChecker { override fun isNetworkAvailable() = true }
        val terminal = TerminalConfiguration({ false }, SymmetricAlgorithm.AES, network, setOf(visa))
        // A new unpredictable number goes into each GPO, which is why the GPO command is checked
        // with startsWith and contains and not for equality.
        val random = UnpredictableSecureRandomBytesGenerator()
        val parsers = EmvParserFactory(ActualDateProvider(), random, MasterCardConfiguration.UnSupported,
            AmexEmvParserFactory(FactoryAmexKernelSdk(network, random, LoggerStub()), random, LoggerStub()), LoggerStub())
        var read: IntermediateEmvTransactionOutcome? = null
        // onTxError throws, so any transaction error fails the test with that error's text.
        val transaction = Transaction(parsers, terminal, terminal.emvBrandConfigurationSet, purchase, LoggerStub(), scope, false,
            object : Transaction.Callback {
                override fun onCardRead(outcome: IntermediateEmvTransactionOutcome) { read = outcome }
                override fun onReProcessCard(outcome: IntermediateEmvTransactionOutcome) {}
                override fun onTxError(error: TransactionError) { throw AssertionError(error.toString()) }
            })

        // The order is fixed: identification comes first, pre-processing uses its result, and the
        // EMV exchange runs after both.
        val identification = BrandIdentifier(LoggerStub()).identifyUsing(card)
        transaction.doPreProcessing(identification)
        transaction.doEmvTransaction(card, identification)

        val online = read as IntermediateEmvTransactionOutcome.OnlineRequest
        assertEquals(listOf(SELECT_PPSE, selectAid), card.received.take(2))
        // Lc 0x16 (22) is the 83 tag and its length byte plus 0x14 (20) bytes of data. Those 20
        // bytes are the sum of the lengths the FCI's 9F38 lists.
        assertTrue(card.received[2].startsWith("80A8000016" + "8314"))
        // The amount goes to the card as 12 BCD digits in minor units.
        assertTrue(card.received[2].contains("000000001050"))
        assertEquals(Brand.Visa, online.rawEmvCard.brand)
        assertEquals(pan, online.rawEmvCard.cardInfo.cardNumber)
        assertEquals("201", online.rawEmvCard.cardInfo.serviceCode)
        // No CTQ from the card and a CVM-required TTQ with signature: the cardholder signs.
        assertEquals(CardVerificationMethod.OBTAIN_SIGNATURE, online.rawEmvCard.requiredCVM)
        assertEquals("A0000000031010", online.rawEmvCard.emvApplication.aid)
        // The cryptogram is kept as a full TLV, with its tag, an 08 length and its value.
        assertTrue(online.rawEmvCard.tlvData.contains("9F26081122334455667788"))

        val cipher = Cipher({ RsaKey(KeyId("key-7"), Key(publicKey)) }, { false }, SymmetricAlgorithm.AES,
            RuntimeEnvironment.getApplication())
        var processed: EmvTransactionOutcome? = null
        // Any error reported by the processor fails the test, and the processed outcome is
        // captured through the callback.
        EmvTransactionOutcomeProcessor(cipher, scope, LoggerStub()).processEmvTransactionOutcome(online, NoCallback, {}, {}, {}, {},
            object : EmvTransactionOutcomeProcessor.Callback {
                override fun emvCardProcessed(emvTransactionOutcome: EmvTransactionOutcome) { processed = emvTransactionOutcome }
                override fun error(error: TransactionError) { throw AssertionError(error.toString()) }
            })

        val sale = (processed as EmvTransactionOutcome.OnlineRequest).emvCard
        // The first six and the last four digits stay visible.
        assertEquals("476173******0010", sale.cardInfo.cardNumber)
        assertEquals("key-7", sale.encryptedData.encryptedKey.usedKeyId.id)
        // The data are AES encrypted under a key that only the RSA private key recovers.
        val rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(javax.crypto.Cipher.DECRYPT_MODE, keyPair.private) }
        val aesKey = rsa.doFinal(BytesUtils.fromString(sale.encryptedData.encryptedKey.encryptedKey))
        // 32 bytes is an AES-256 key.
        assertEquals(32, aesKey.size)
        assertTrue(!sale.encryptedData.data.contains(pan))
    }

    /**
     * transactionConfiguration throws, so any call to it fails the test. The other callbacks
     * ignore what they are given.
     */
    private object NoCallback : TapOnPhoneCallback {
        override fun transactionConfiguration() = throw UnsupportedOperationException()
        override fun configurationFailed(unsupportedBrands: List<Brand>) {}
        override fun onCardTapped(brand: Brand) {}
        override fun onCardRead(emvTransactionOutcome: EmvTransactionOutcome, intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome) {}
        override fun onReProcessCompleted(emvTransactionOutcome: EmvTransactionOutcome, intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome) {}
        override fun nfcIsOff() {}
        override fun onReStartWaitingCard() {}
        override fun tryingAgain() {}
        override fun displayUserInterfaceDataStatus(userInterfaceMessage: UserInterfaceRDMessage) {}
        override fun onError(error: TransactionError) {}
    }
}
