package wallet.home

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.EntryType
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.telvavel.ixvaza.core.ServiceGenerator
import gson.adapters.TypeAdapterRegistration
import model.DefaultCurrencyProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.Resource
import testing.BackendClient
import testing.loginDataService
import wallet.WithdrawNavigationDirection

/**
 * The account tab for a merchant who may move money: the balance and the movements come from the
 * backend stand-in, a tapped movement and the withdraw button lead to what the tab opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTabTest {

    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
    private lateinit var client: BackendClient

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // As the application starts: Koin, then Firebase (crash logs) and the currencies.
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        val koin = GlobalContext.get()
        client = BackendClient(koin.get<List<TypeAdapterRegistration>>())
        val tokens = client.logIn()
        val generator = client.generator
        DefaultCurrencyProvider.getInstance().apply { init(context); update(arrayListOf(pesos)) }

        // What the login leaves: the merchant's session, its subsidiary and digital account (the
        // merchant's id), a user who may transfer and has accepted the terms.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        val settings = MerchantSettings.MerchantSettingsBuilder().setAccountId(client.merchant.id)
            .build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        val user = UserSession(client.merchant.id, tokens.accessToken.token, "ana@comercio.com", "Ana",
            UserCapabilities2().apply { isCanTransfer = true }, arrayListOf()).apply { isTermsAccepted = true }
        val loginData = MutableLiveData(Resource.present(MaterialLoginData(AppConfig(false), settings, user)))
        val session = loginDataService(loginData)
        loadKoinModules(module {
            single<ServiceGenerator> { generator }
            single { session }
        })
        // The session's tokens, as the login hands them to the app.
        koin.get<AuthService>().login(tokens.accessToken, tokens.refreshToken)

        // A sale of 1500 paid by card, approved.
        OkHttpClient().newCall(Request.Builder().url(client.backend.url + "payments/makePayment.json")
            .post(FormBody.Builder().add("token", tokens.accessToken.token).add("cardNumber", "4507990000004905")
                .add("totalAmount", "1500").build()).build()).execute().close()
    }

    @After
    fun tearDown() {
        stopKoin()
        client.stop()
    }

    /** Lets the server answer and the main thread run its callbacks until [done]. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun theAccountTabShowsTheBalanceAndMovementsAndItsActionsLeadOn() {
        // The account tab's view model as the tab gets it from the app's Koin graph.
        val screen = GlobalContext.get().get<WalletViewModel>()
        val balance = screen.currentBalance.also { it.observeForever { } }
        val movements = screen.movements.also { it.observeForever { } }
        waitFor { balance.value != null }
        assertEquals(1500.0, balance.value!!.balance!!.amount.amountOrZero, 0.001)

        // The list's loading row asks for the next page (the first one here).
        screen.refreshMovements()
        waitFor { movements.value?.movements?.isNotEmpty() == true }
        val shown = movements.value!!.movements.mapNotNull { it.item }
        assertEquals(listOf("Venta"), shown.map { it.description })
        assertEquals(EntryType.Credit, shown.single().entryType)
        assertEquals(false, movements.value!!.hasMoreData)

        // Tapping the movement opens its detail with its id.
        screen.onMovementSelected(shown.single())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown.single().id, screen.selectedMovement.current()!!.movement.id)

        // Withdraw: the merchant's deposit account is set up, so the withdraw sheet opens (no
        // bank account setup first).
        val withdraw = screen.withdrawNavigation.also { it.observeForever { } }
        screen.requestTransferAction()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WithdrawNavigationDirection(false, false), withdraw.value)
    }
}
