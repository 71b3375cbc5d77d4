/*
 * Runs a whole tap-on-phone sale under Robolectric with the app's viewModelModule and
 * serviceModule, plus a module of test objects for login data, keys, logging and the payment
 * processor. [tap] stores the card in the IsoDep shadow's companion, starts Koin, builds the view
 * model for [request] and [phone], resumes it and waits for the view model to hand over its reader
 * callback. It then feeds that callback a mock ISO-DEP tag, so every command the read sends goes
 * through StandInCardIsoDep.transceive to the card. The processor records what it is given and
 * approves, while the view model's approvals and errors collect in lists that [waitFor] polls as
 * it drains the main looper. The shadow's companion is static, so [tap] must set it before the tag
 * is found; Koin is stopped after each test so the next test can start it again.
 */
package com.ixvaza.taponphone

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.account3.LoginDataHolder
import app.error.model.RemoteError2
import app.account3.SubsidiaryService
import app.payment.card.CardData
import app.payment.tlv.TlvResponse
import app.state.ViewModelError
import app.terminal.config.ReaderConfigurations
import com.google.gson.Gson
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.cps.logger.Logger
import com.ixvaza.cps.model.checkout.key.TransactionKeyId
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.others.io.FileWrapper
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.tapOnPhoneSdk.nfc.NfcAdapter
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.SELECT_PPSE
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ascii
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.ppse
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.StandInCard.Companion.tlv
import com.ixvaza.taponphone.koin.serviceModule
import com.ixvaza.taponphone.koin.viewModelModule
import com.ixvaza.taponphone.repository.MasterCardFileRepository
import com.ixvaza.taponphone.repository.TransactionKeyRepository
import com.ixvaza.taponphone.ui.model.TapOnPhoneError
import com.ixvaza.taponphone.ui.model.TxApprovedDirection
import com.ixvaza.taponphone.ui.viewModel.TapOnPhoneViewModel
import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.BrandSupport
import com.model.ixvaza.model.CardBrand2
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.TaxConfig
import com.model.ixvaza.model.TransactionKey
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.reader.ReaderModel
import device.TerminalDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import payment.OperationCallback
import payment.PaymentFragmentType
import payment.PaymentProcessor
import payment.TransactionCallback
import results.Resource
import testing.CountingAuthService
import testing.InstantTasks
import java.lang.reflect.Proxy
import java.security.KeyPairGenerator

/** The IsoDep of a tapped card: each command goes to [card], until the card is taken away. */
@Implements(IsoDep::class)
class StandInCardIsoDep : ShadowIsoDep() {
    /**
     * The card is asked only while card.received holds fewer than answersBeforeRemoval entries;
     * after that each command throws TagLostException, which the second test expects to end as
     * TapOnPhoneError.BadTap.
     */
    @Implementation
    public override fun transceive(data: ByteArray): ByteArray =
        if (card.received.size < answersBeforeRemoval) card.transceiveRawCommand(data) else throw TagLostException()

    /**
     * Static state, shared by every IsoDep this shadow handles and kept between tests; [tap] sets
     * both fields before each tap.
     */
    companion object {
        // Must be set before a tag is discovered, since reading a lateinit property before it is
        // set throws UninitializedPropertyAccessException.
        lateinit var card: StandInCard
        // Int.MAX_VALUE keeps the card in the field for the whole read.
        var answersBeforeRemoval = Int.MAX_VALUE
    }
}

/**
 * A sale by tap on phone, as the app's Koin modules build it: the view model waits for a card on
 * the phone's NFC, a Visa card is tapped and read, the sale's payment processor takes it online,
 * and the approved operation ends the sale with the tapped brand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInCardIsoDep::class])
class TapOnPhoneSaleTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Used as the merchant's only currency, its default currency and the product's price currency.
     */
    private val pesos = MaterialCurrency("032", "$")
    /**
     * Only CardBrand2.VISA is enabled, and the reader configurations are parsed from JSON with an
     * empty default configuration and an empty model map.
     */
    private val merchant = MerchantSettings.MerchantSettingsBuilder()
        .setConfig(BrandSupport(setOf(CardBrand2.VISA)).apply { setEnabled(true) })
        .build(IdentifiedName(1, "Almacén Ana"), arrayListOf(pesos), pesos,
            Gson().fromJson("{\"defaultConfiguration\":{},\"modelMap\":{}}", ReaderConfigurations::class.java))
    /**
     * Wraps the merchant; it is what the LoginDataService proxy answers to getLoginData.
     */
    private val loginData = MaterialLoginData(
        AppConfig(false), merchant, UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
    )
    /**
     * One product priced at 10.5 in [pesos].
     */
    private val cart = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(10.5, pesos))) }
    /**
     * Both tests use this one request, and the first checks with assertSame that the approval
     * carries this exact instance back.
     */
    private val request = OperationRequest.PaymentRequest(cart, Facturator.create(Facturator.FacturatorType.BASE, merchant, Gson().fromJson("{}", TaxConfig::class.java)), null, null)

    /**
     * Builds a dynamic proxy for interface T that answers each call with the value paired with the
     * method's name, or null when the name is not listed, so overloads share one answer. With no
     * pairs every call returns null, and a method with a primitive return type would then throw
     * when called.
     */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    /**
     * A fresh 2048-bit RSA key pair per test instance; its X.509-encoded public key, in Base64, is
     * what the transaction key repository serves.
     */
    private val publicKey = Base64.encodeToString(
        KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair().public.encoded, Base64.DEFAULT)

    /** The sale's processor: the host approves the card online and the operation completes. */
    private val processor = object : PaymentProcessor {
        // Each card passed to processCard, paired with the device the reading reported.
        val processed = mutableListOf<Pair<CardData, TerminalDevice>>()
        // Stays null until completeOperation runs.
        var completedApproved: Boolean? = null

        // Records the card and answers online-approved straight away, inside the same call, with
        // an empty first argument and a fixed TLV string.
        override fun processCard(cardData: CardData, readerData: TerminalDevice, callback: TransactionCallback) {
            processed += cardData to readerData
            callback.onlineApprovedWith(cardData, TlvResponse("", "8A023030"))
        }

        // Throws if the sale takes this path, which fails the test.
        override fun processCardPaymentCardFlow(readerData: TerminalDevice, callback: TransactionCallback, fragmentType: PaymentFragmentType, args: Bundle) =
            throw AssertionError("no card-flow screen in this sale")

        override fun confirmPossibleDuplicateTransaction(callback: TransactionCallback) =
            throw AssertionError("no duplicate in this sale")

        // Keeps the approval flag and continues with an Intent whose "operation" extra is 77 and
        // with RESULT_OK; the first test reads that 77 back from the approval's intent.
        override fun completeOperation(approved: Boolean, cardData: CardData, externalReferenceNumber: String?, callback: OperationCallback) {
            completedApproved = approved
            callback.continueAfterSuccessWith(Intent().putExtra("operation", 77), Activity.RESULT_OK)
        }
    }

    /** The phone's NFC: on, and it hands the reader callback to the test, which taps the card. */
    private val phone = object : NfcAdapter {
        // Null until the view model starts reading; [tap] waits for it to be set before tapping.
        var readerCallback: android.nfc.NfcAdapter.ReaderCallback? = null
        // Counts turnOffReaderMode calls; the first test expects at least one after the approval.
        var readerOff = 0
        // NFC is reported as available and enabled, so the view model gets as far as startReading.
        override fun isNfcAvailable() = true
        override fun isEnabled() = true
        override fun turnOnReader() {}
        override fun turnOffReaderMode() { readerOff++ }
        override fun startReading(callback: android.nfc.NfcAdapter.ReaderCallback) { readerCallback = callback }
        override fun stopReading() {}
    }

    /**
     * Must run once per test and before the view model is fetched, because startKoin throws when
     * Koin is already started; tearDown stops it.
     */
    private fun startApp() {
        val authService = CountingAuthService()
        // getLoginData answers a LiveData that already holds [loginData]; every other method
        // returns null.
        val loginDataService = answering<LoginDataService>("getLoginData" to MutableLiveData(Resource.present(loginData)))
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(viewModelModule, serviceModule, module {
                single<AuthService> { authService }
                single { loginDataService }
                // Two of its dependencies are all-null proxies of the inferred types, and
                // Dispatchers.Unconfined runs its coroutines on the calling thread up to their
                // first suspension.
                single { SubsidiaryService(loginDataService, answering(), answering(), authService, CoroutineScope(Dispatchers.Unconfined)) }
                single { LoginDataHolder(loginDataService) }
                single<AnalyticsLogger> { answering() }
                // A logger that drops every message.
                single { LogContextFactory(object : Logger {
                    override fun log(level: Int, title: String, message: String) = Unit
                    override fun hasMessageLengthLimit() = false
                }) }
                // Answers synchronously on the caller's thread with the key id "key-1" and the
                // generated public key.
                single<TransactionKeyRepository> { object : TransactionKeyRepository {
                    override fun retrieveTransacionKey(callback: DataCallback<in TransactionKey>) =
                        callback.onDataRetrieved(TransactionKey(TransactionKeyId("key-1"), publicKey))
                } }
                // Answers every file request with an authentication error, so this repository
                // never supplies a file.
                single<MasterCardFileRepository> { object : MasterCardFileRepository {
                    override suspend fun getResource(fileName: String): RepositoryResponse<RemoteError2, out FileWrapper> =
                        RepositoryResponse.Error.Authentication()
                } }
                // Although declared as a factory, it always returns the same [processor], so the
                // test can inspect what the sale handed it.
                factory<PaymentProcessor> { processor }
            })
        }
    }

    /**
     * Stops Koin so that the next test's startApp can call startKoin.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Polls [done] for up to 15 seconds, running the main looper's queued work each round and
     * sleeping 10 ms so other threads can progress. When time runs out it returns without failing
     * and leaves the assertions to fail; it always idles once more at the end.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Maps three command strings to answers; the first test's check that the masked number ends in
     * 0010 depends on the tag 57 value given here.
     */
    private val visaCard = StandInCard(mapOf(
        SELECT_PPSE to ppse("A0000000031010" to "01"),
        "00A4040007A000000003101000" to tlv("6F", tlv("84", "A0000000031010"),
            tlv("A5", tlv("50", ascii("VISA CREDIT")), tlv("9F38", "9F66049F02069F37045F2A029A039C01"))) + "9000",
        "80A80000" to tlv("77", tlv("82", "2000"), tlv("94", ""), tlv("57", "4761739001010010D22122011143804400000F"),
            tlv("9F26", "1122334455667788"), tlv("9F27", "80"), tlv("9F10", "06010A03A00000")) + "9000"))

    /**
     * Every approval the view model posts, in order.
     */
    private val approvals = mutableListOf<TxApprovedDirection>()
    /**
     * Every error posted, including TapOnPhoneError.None entries, which the tests filter out by
     * type.
     */
    private val errors = mutableListOf<ViewModelError<TapOnPhoneError>>()

    /** Opens the sale's tap screen and taps [card] on the phone once it waits for one. */
    private fun tap(card: StandInCard, answersBeforeRemoval: Int = Int.MAX_VALUE) {
        StandInCardIsoDep.card = card
        StandInCardIsoDep.answersBeforeRemoval = answersBeforeRemoval
        startApp()
        // The view model is resolved from Koin with [request] and [phone] as its parameters.
        val viewModel = GlobalContext.get().get<TapOnPhoneViewModel> { parametersOf(request, phone) }
        viewModel.txApproved.observeForever { approvals += it }
        viewModel.error.observeForever { errors += it }

        // Resuming makes the view model start reading, which is what sets phone.readerCallback.
        viewModel.onActivityResumed()
        waitFor { phone.readerCallback != null }
        // A mock tag with a 4-byte id, ISO-DEP as its only technology and one empty extras bundle;
        // IsoDep calls made on it go to StandInCardIsoDep.
        phone.readerCallback!!.onTagDiscovered(Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.ISO_DEP), arrayOf(Bundle()), 0L))
    }

    @Test
    fun aTappedVisaCardIsTakenOnlineAndTheSaleEndsApprovedWithItsBrand() {
        tap(visaCard)
        waitFor { approvals.isNotEmpty() }

        // distinct collapses repeats, so this passes however many None entries arrive and fails if
        // any other error type was posted.
        assertEquals(listOf<TapOnPhoneError?>(TapOnPhoneError.None), errors.map { it.type }.distinct())
        // single() fails unless processCard ran exactly once.
        val (card, reader) = processor.processed.single()
        assertEquals("nfc_emv", card.cardDataType)
        assertTrue(card.maskedPan.endsWith("0010"))
        // The device passed with the card must be the phone reader.
        assertEquals(ReaderModel.Phone, reader.model)
        assertEquals(true, processor.completedApproved)
        val approved = approvals.single()
        assertEquals(Brand.Visa, approved.cardBrand)
        assertSame(request, approved.operationRequest)
        assertEquals(77, approved.intent.getIntExtra("operation", 0))
        // The approval released the phone's reader.
        assertTrue(phone.readerOff > 0)
    }

    @Test
    fun aCardTakenAwayDuringTheReadIsABadTapAndNothingIsCharged() {
        // The card answers the directory and the application's selection, then leaves the field.
        tap(visaCard, answersBeforeRemoval = 2)
        // Waits for the first error that is not None, which is the end of the failed read.
        waitFor { errors.any { it.type != TapOnPhoneError.None } }

        assertEquals(TapOnPhoneError.BadTap, errors.last().type)
        // processCard never ran, so no card went to the processor.
        assertEquals(emptyList<Pair<CardData, TerminalDevice>>(), processor.processed)
        assertEquals(emptyList<TxApprovedDirection>(), approvals)
    }
}
