/*
 * WalletViewModel is built by hand from the account services. Every repository is a dynamic proxy
 * that answers each call with null, and the LoginDataService proxy returns only an empty
 * MutableLiveData. Local settings go through an in-memory repository. The test then pushes
 * authentication and a digital account into the services' LiveData. It reads the balance the view
 * model derives, toggles the visibility setting, and checks both the view model and what the
 * repository stored.
 */
package wallet.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.Account
import app.account.AccountBalance
import app.account.BalanceType
import app.account3.AccountService
import app.account3.CardsManager
import app.account3.CashoutDepositsService
import app.account3.LocalSettingsViewModel
import app.account3.MovementPager
import app.account3.ServicesService
import app.account3.SubsidiaryService
import app.account3.UserService
import app.settings.LocalSettings
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.localsettings.LocalSettingsRepository
import com.model.ixvaza.config.AppConfiguration
import config.TransactionConfiguration
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import results.Resource
import testing.CountingAuthService
import testing.InstantTasks
import wallet.HidableBalance
import java.lang.reflect.Proxy

/**
 * The account screen shows the digital account's balance, hidden while the user's settings keep it
 * out of sight; toggling the setting shows it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletHomeTest {

    @get:Rule
    val instantTasks = InstantTasks()

    private val pesos = MaterialCurrency("032", "$")
    /**
     * An account balance of 500 in pesos, compared by equality inside the expected HidableBalance
     * values.
     */
    private val balance = AccountBalance(BalanceType.POSITIVE_OR_ZERO, MaterialMoney(500.0, pesos))

    /** A repository the test leaves silent: its requests get no answer. */
    private inline fun <reified T> silent(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Both methods answer synchronously on the caller's thread, so stored already holds the new
     * settings when toggleSetting returns.
     */
    private val settingsRepository = object : LocalSettingsRepository {
        // Starts as LocalSettings(false), which the first assertion sees as the balance being
        // hidden.
        var stored = LocalSettings(false)
        override fun getSettings(callback: DataCallback<LocalSettings>) = callback.onDataRetrieved(stored)
        override fun saveSettings(settings: LocalSettings, callback: EventCallback) {
            stored = settings
            callback.onSuccess()
        }
    }

    /**
     * An observer is attached first because a LiveData derived from others only computes its value
     * while it is active.
     */
    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun theBalanceIsHiddenAsTheSettingsSayUntilTheUserShowsIt() {
        val auth = CountingAuthService()
        // Unconfined starts each coroutine on the calling thread, so the services' work runs
        // inside the test's own calls.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Only getLoginData returns something: an empty MutableLiveData. Every other method
        // returns null.
        val loginData = Proxy.newProxyInstance(LoginDataService::class.java.classLoader, arrayOf(LoginDataService::class.java)) { _, method, _ ->
            if (method.name == "getLoginData") MutableLiveData<Any>() else null
        } as LoginDataService
        val subsidiaries = SubsidiaryService(loginData, silent(), silent(), auth, scope)
        val accounts = AccountService(subsidiaries, auth, silent(), scope)
        val settings = LocalSettingsViewModel(auth, settingsRepository)
        val screen = WalletViewModel.create(
            UserService(loginData, silent(), silent(), auth, false, silent(), scope),
            subsidiaries,
            ServicesService(accounts, auth, silent()),
            accounts,
            MovementPager(accounts, auth, silent()),
            settings,
            CashoutDepositsService(auth, silent(), scope),
            auth,
            CardsManager(accounts, auth, silent()),
            AppConfiguration.Builder().apply { transactionConfiguration = TransactionConfiguration.Builder().build() }.build()
        )

        // Authentication is set before the account arrives, so the balance is derived with the
        // user already signed in.
        auth.authenticated.value = Resource.present(true)
        accounts.digitalAccount.value = Resource.present(Account(7, balance, null))
        assertEquals(HidableBalance(balance, true), screen.currentBalance.current())

        // Toggling flips the visibility and saves it through settingsRepository, which the last
        // assertion reads back.
        settings.toggleSetting()
        assertEquals(HidableBalance(balance, false), screen.currentBalance.current())
        assertEquals(true, settingsRepository.stored.accountBalanceIsVisible)
    }
}
