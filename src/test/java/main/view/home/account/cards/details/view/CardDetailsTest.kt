/*
 * Hosts CardDetailsFragment in a bare AppCompatActivity with services built by hand rather than by
 * the app. start() logs the BackendClient in and enables the merchant's card. It then builds
 * AccountService, CardsManager and UserService, giving silent proxies for the repositories the
 * tests leave unused. These go into Koin next to the app's modules, and start() finishes by
 * setting authentication and the digital account. Each test opens the fragment with the card
 * number as cardId and idles the main looper through waitUntil. It then compares the binding's
 * views with the card state read back from the backend's cards endpoint.
 */
package main.view.home.account.cards.details.view

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.account.Account
import app.account.AccountBalance
import app.account.BalanceType
import app.account.Card
import app.account3.AccountService
import app.account3.CardsManager
import app.account3.SubsidiaryService
import app.account3.UserService
import app.cardDetails.PinGenerationDialogs
import app.viewmodel.ViewModelModules
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CardDetailsFragmentLayoutBinding
import com.ixvaza.mpossdk.databinding.CardReportBottomSheetBinding
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.platformConfigurationModule
import com.ixvaza.repository.cards.CardsRepositoryApi
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.telvavel.ixvaza.deserializers.CardDeserializer
import com.telvavel.ixvaza.interfaces.CardsInterface
import config.TransactionConfiguration
import gson.adapters.TypeAdapterRegistration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.Resource
import testing.BackendClient
import testing.CountingAuthService
import testing.tap
import utils.JsonApiErrorHandler
import utils.LegacyApiErrorHandler
import wallet.di.WalletModule
import java.lang.reflect.Proxy
import java.net.URL

/**
 * The prepaid card's details against the backend stand-in: CardDetailsFragment opened with the
 * card id as the cards graph passes it, its view models and settings from the app's modules
 * (WalletModule, ViewModelModules, platformConfigurationModule), shows the card and its block
 * switch freezes it; its report row opens the report sheet, which reports the card as stolen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardDetailsTest {

    /**
     * Registers CardDeserializer for Card, so Card values parsed by the client's generator go
     * through it.
     */
    private val client = BackendClient(listOf(TypeAdapterRegistration(object : TypeToken<Card>() {}.type, CardDeserializer())))
    /**
     * Currency of the balance set on the digital account in start().
     */
    private val pesos = MaterialCurrency("032", "$")
    /**
     * One auth service is shared by all three services, so setting its authenticated value in
     * start() reaches every one of them.
     */
    private val auth = CountingAuthService()
    private lateinit var accounts: AccountService
    private lateinit var cards: CardsManager
    private lateinit var users: UserService
    private lateinit var activity: AppCompatActivity

    /** A repository the test leaves silent: its requests get no answer. */
    private inline fun <reified T> silent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun start() {
        // The client logs in before the card's state is patched; the PATCH goes through the same
        // client's generator.
        client.logIn()
        // The merchant has activated the card it received.
        client.generator.createService(CardsInterface::class.java).patchState(backendCard()["number"].asString, Card.CardState.Enabled).execute()
        // Dispatchers.Unconfined starts coroutines right away in the calling thread; work posted
        // to the main looper still needs waitUntil to idle it.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Only getLoginData answers, with an empty MutableLiveData the services can observe; every
        // other method of the proxy returns null.
        val loginData = Proxy.newProxyInstance(LoginDataService::class.java.classLoader, arrayOf(LoginDataService::class.java)) { _, method, _ ->
            if (method.name == "getLoginData") MutableLiveData<Any>() else null
        } as LoginDataService
        // AccountService gets a SubsidiaryService built over the same loginData, auth and scope;
        // the repositories not under test are silent proxies.
        accounts = AccountService(SubsidiaryService(loginData, silent(), silent(), auth, scope), auth, silent(), scope)
        val errors = JsonApiErrorHandler(client.context.resources, LegacyApiErrorHandler(client.context.resources))
        // CardsManager is the only service with a real repository: CardsRepositoryApi over the
        // client's generator, so card reads and state changes reach the backend.
        cards = CardsManager(accounts, auth, CardsRepositoryApi(client.generator, errors))
        users = UserService(loginData, silent(), silent(), auth, false, silent(), scope)
        // Builds the configuration from builder defaults, with an empty TransactionConfiguration
        // set on it.
        val configuration = AppConfiguration.Builder().apply { transactionConfiguration = TransactionConfiguration.Builder().build() }.build()
        // The local module adds the hand-built instances as singles, so whatever the app's modules
        // resolve from Koin for these types gets these same objects.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(platformConfigurationModule, ViewModelModules.module, WalletModule.module, module {
                single { configuration }
                single { users }
                single { cards }
                single { accounts }
            })
        }
        // Set after Koin starts and before any fragment opens, so the view models see an
        // authenticated user and an account with a $ 500,00 balance from their first read.
        auth.authenticated.value = Resource.present(true)
        accounts.digitalAccount.value = Resource.present(Account(7, AccountBalance(BalanceType.POSITIVE_OR_ZERO, MaterialMoney(500.0, pesos)), null))
        // The host is set up before the theme is applied; the fragment's views are inflated only
        // when details() adds it, so they use AppTheme.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
    }

    @After
    fun stop() {
        // stopKoin must run after each test, since the next test's startKoin fails if a Koin
        // context is still started.
        stopKoin()
        client.stop()
    }

    /**
     * Checks the condition, then idles the main looper and sleeps 20 ms between checks, failing
     * with "timed out" after 10 s. For example, a change that lands after 300 ms passes after
     * about 15 rounds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The merchant's card as the backend stand-in holds it. */
    private fun backendCard(): JsonObject {
        // Reads the cards over a plain connection with a fresh bearer token, outside the app's
        // repository; backend.url is joined to "cards" with no slash added.
        val reply = URL("${client.backend.url}cards").openConnection().apply {
            setRequestProperty("Authorization", "Bearer ${client.logIn().accessToken.token}")
        }.getInputStream().reader().readText()
        // Returns element 0 of the reply array as the merchant's card.
        return JsonParser.parseString(reply).asJsonArray[0].asJsonObject
    }

    /** Opens the details as the cards graph does (the card id as its argument); returns the screen's binding. */
    private fun details(cardId: String): Pair<CardDetailsFragment, CardDetailsFragmentLayoutBinding> {
        val fragment = CardDetailsFragment().apply { arguments = bundleOf("cardId" to cardId) }
        // commitNow attaches the fragment at once, so requireView() on the next line already has
        // the view; android.R.id.content is the activity's content root.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // getBinding returns the binding of a view inflated through data binding; the !! fails the
        // test if there is none.
        return fragment to DataBindingUtil.getBinding(fragment.requireView())!!
    }

    @Test
    fun theCardShowsAndItsBlockSwitchFreezesIt() {
        val cardId = backendCard()["number"].asString
        val (_, screen) = details(cardId)
        // executePendingBindings inside the poll pushes bound values into the views before they
        // are read; the loop waits for the card to load and the title to get its text.
        waitUntil { screen.executePendingBindings(); screen.viewModel!!.getCard().value != null && screen.tvBlockTitle.text.isNotEmpty() }
        assertEquals("Bloquear tarjeta", screen.tvBlockTitle.text.toString())
        assertFalse(screen.sBlock.isChecked)
        assertEquals(View.VISIBLE, screen.clGeneratePin.visibility)

        // The tap toggles the block; the test then waits for the title to change before checking
        // the backend state, the switch and the PIN row.
        tap(screen.clBlockCard)
        waitUntil { screen.executePendingBindings(); screen.tvBlockTitle.text.toString() == "Desbloquear tarjeta" }
        assertEquals("disabled", backendCard()["state"].asString)
        assertTrue(screen.sBlock.isChecked)
        assertEquals(View.GONE, screen.clGeneratePin.visibility)
    }

    @Test
    fun theReportSheetReportsTheCardAsStolen() {
        val cardId = backendCard()["number"].asString
        val (fragment, screen) = details(cardId)
        waitUntil { screen.executePendingBindings(); screen.viewModel!!.getCard().value != null }
        tap(screen.clReport)
        // The report sheet is a child fragment of type PinGenerationDialogs; the test waits until
        // it exists and has its view.
        waitUntil { fragment.childFragmentManager.fragments.any { it is PinGenerationDialogs && it.view != null } }
        val sheet = DataBindingUtil.getBinding<CardReportBottomSheetBinding>(fragment.childFragmentManager.fragments.first { it is PinGenerationDialogs }.requireView())!!
        sheet.executePendingBindings()
        // The report button stays disabled until a reason is picked.
        assertFalse(sheet.bReport.isEnabled)

        tap(sheet.rbStolen)
        sheet.executePendingBindings()
        assertTrue(sheet.bReport.isEnabled)
        // The tap goes to the inner buttonView inside bReport, not to bReport itself.
        tap(sheet.bReport.findViewById<View>(R.id.buttonView))
        // Waits for the reported layout before checking that the backend's state changed to
        // "reported".
        waitUntil { screen.executePendingBindings(); screen.layoutCardReported.root.visibility == View.VISIBLE }
        assertEquals("reported", backendCard()["state"].asString)
        assertEquals(View.VISIBLE, screen.ivReporedIcon.visibility)
    }
}
