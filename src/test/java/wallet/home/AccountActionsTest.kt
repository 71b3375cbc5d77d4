package wallet.home

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.deposit.transfer.WalletWithdrawBottomSheet
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.SubsidiaryAccountType
import com.model.ixvaza.model.UserSession
import com.squareup.picasso.PicassoProvider
import com.telvavel.ixvaza.ApiClientModule
import com.telvavel.ixvaza.core.ServiceGenerator
import gson.adapters.TypeAdapterRegistration
import mitaVan.view.AskRechargesAndSelreRenActivationActivity
import model.DefaultCurrencyProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import results.Resource
import testing.BackendClient
import testing.loginDataService
import testing.tap

/**
 * The home of a merchant who may move money, as the login leaves it: the account tab and its
 * actions, and the other tabs of the bottom navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountActionsTest {

    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
    private lateinit var client: BackendClient
    private lateinit var token: String
    private lateinit var settings: MerchantSettings
    private val loginData = MutableLiveData<Resource<MaterialLoginData>>()

    /** The merchant's user as the login leaves it: terms accepted, money transfers as [mayTransfer]. */
    private fun user(mayTransfer: Boolean) = UserSession(client.merchant.id, token, "ana@comercio.com", "Ana",
        UserCapabilities2().apply { isCanTransfer = mayTransfer }, arrayListOf()).apply { isTermsAccepted = true }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        val koin = GlobalContext.get()
        client = BackendClient(koin.get<List<TypeAdapterRegistration>>())
        // A merchant who has not activated the recharges and services yet.
        client.merchant.companiesActive = false
        val tokens = client.logIn()
        token = tokens.accessToken.token
        val generator = client.generator
        ApiClientModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ApiClientModule, generator)
        DefaultCurrencyProvider.getInstance().apply { init(context); update(arrayListOf(pesos)) }
        // What the login leaves: the merchant's session and settings, a user who may transfer and
        // has accepted the terms.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        settings = MerchantSettings.MerchantSettingsBuilder().setAccountId(client.merchant.id)
            .setSubsidiaryAccountType(SubsidiaryAccountType.OCCASIONAL)
            .build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        loginData.value = Resource.present(MaterialLoginData(AppConfig(false), settings, user(mayTransfer = true)))
        val session = loginDataService(loginData)
        loadKoinModules(module {
            single<ServiceGenerator> { generator }
            single { session }
        })
        koin.get<AuthService>().login(tokens.accessToken, tokens.refreshToken)
        // A sale of 1500 paid by card, approved: the balance to move.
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
    private fun waitFor(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return done()
    }

    private fun openHome(): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("main.view.home.HomeActivity") as Class<FragmentActivity>
        return Robolectric.buildActivity(type).setup().get()
    }

    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theAccountActionsShowOnceRechargesAndServicesAreActivated() {
        // The home opens at the account tab; its actions wait for the wallet's services, which the
        // backend refuses (428) until the recharges and services are activated.
        val home = openHome()
        val label = home.getString(R.string.account13_withdraw)
        fun withdraw() = home.shown()?.view?.withText(label)?.parent as View?
        assertTrue(waitFor { home.shown()?.view?.withText("$ 1.500,00") != null })
        assertEquals(View.GONE, withdraw()!!.visibility)

        // The activation the app offers on that 428 (as the companies screens open it): confirm,
        // then the success dialog's button hands RESULT_OK back.
        val activation = Robolectric.buildActivity(AskRechargesAndSelreRenActivationActivity::class.java).setup().get()
        tap(activation.findViewById<View>(R.id.btnActivationRechargesAndServicesConfirm))
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        tap(ShadowDialog.getLatestDialog().window!!.decorView.withText(activation.getString(R.string.great))!!.parent as View)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activation).resultCode)
        assertTrue(activation.isFinishing)

        // Back at the account tab, the merchant pulls to refresh: the actions show.
        val swipe = home.shown()!!.requireView().findViewById<SwipeRefreshLayout>(R.id.srl_swipe)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(waitFor { withdraw()?.visibility == View.VISIBLE })

        // Withdraw opens the withdraw sheet (the merchant's deposit account is set up).
        tap(withdraw()!!)
        assertTrue(waitFor { home.shown()!!.childFragmentManager.fragments.any { it is WalletWithdrawBottomSheet } })
    }

    @Test
    fun theBottomNavigationOpensEachSectionOfTheHome() {
        // The history's pictures: Picasso takes the context from its provider (in the manifest).
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val home = openHome()
        assertTrue(waitFor { home.shown()?.view != null })
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNavigator)
        listOf(
            R.id.action_sale to "com.ixvaza.features.sale.wallet.implementation.presentation.SaleFragment",
            R.id.action_business to "app.menu.BusinessFragment",
            R.id.action_history to "com.ixvaza.history.modernHistory.ModernHistoryFragment",
            R.id.action_settings to "app.settings2.MaterialSettingsFragment",
            R.id.action_account to "wallet.home.AccountFragment",
        ).forEach { (tab, section) ->
            tabs.selectedItemId = tab
            assertTrue(section, waitFor { home.shown()?.javaClass?.name == section && home.shown()?.view != null })
            assertEquals(tab, tabs.selectedItemId)
        }
    }

    @Test
    fun aUserWhoMayNotTransferGetsNoMoneyActionsEvenWithTheServicesActive() {
        // The recharges and services are active; the account's actions are offered.
        OkHttpClient().newCall(Request.Builder().url(client.backend.url + "companies/activation")
            .header("Authorization", "Bearer $token").post(FormBody.Builder().build()).build()).execute().close()
        val features = GlobalContext.get().get<WalletViewModel>().walletFeatures.also { it.observeForever { } }
        assertTrue(waitFor { features.value?.withDrawAvailable == true })

        // The same merchant's user, without the right to transfer: no withdraw, cash out nor cash in.
        loginData.value = Resource.present(MaterialLoginData(AppConfig(false), settings, user(mayTransfer = false)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false, false), features.value!!.run { listOf(withDrawAvailable, transferAvailable, cashInAvailable) })
    }
}
