/*
 * Builds PaymentOptionsService from real SubsidiaryService and UserService instances that share
 * one login data LiveData, with their other collaborators replaced by interface proxies. The
 * payment types come from a mutable field, and all coroutine work runs on an Unconfined scope, so
 * LiveData values can be read right after they are requested. Each test sets merchant settings,
 * user capabilities and the in-app cash flag, then compares the options list with WalletState
 * values in order. The last test toggles the shared CountingAuthService to trigger reloads and
 * counts expired sessions.
 */
package paymentoptions

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account3.SubsidiaryService
import app.account3.UserService
import com.google.gson.Gson
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.repository.core.RepositoryResponse
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.QrTransactionalWalletConfig
import com.model.ixvaza.model.RalmeVikConfig
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paymenttypes.PaymentTypesSource
import results.Resource
import talneza.OperationResult
import testing.CountingAuthService
import testing.InstantTasks
import wallet.state.WalletState
import java.lang.reflect.Proxy

/**
 * The payment options of the sale: any card first, then each QR wallet, payment link, manual
 * entry, cash, tap on phone and payment with id, as the merchant and the user have them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentOptionsServiceTest {

    @get:Rule
    val instantTasks = InstantTasks()

    /**
     * Shared by the service and both account services, so the test can push authentication changes
     * and read expiredSessions on the same instance.
     */
    private val authService = CountingAuthService()
    /**
     * Read again on every load, so replacing it changes what the next load returns.
     */
    private var paymentTypes: RepositoryResponse<app.error.model.RemoteError2, List<WalletState.ActiveState>> =
        RepositoryResponse.Success(listOf(WalletState.ActiveState.Suspended))

    /**
     * Answers are matched by method name only, so overloads share one answer. Any method not
     * listed returns null.
     */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    /**
     * The login data LiveData is shared by both services, so they read the same settings and
     * capabilities.
     */
    private fun service(settings: MerchantSettings, capabilities: UserCapabilities2, cashInApp: Boolean): PaymentOptionsService {
        val loginData = MaterialLoginData(
            AppConfig(false), settings, UserSession(1, "token", "ana@comercio.com", "Ana", capabilities, arrayListOf())
        )
        val loginDataService = answering<LoginDataService>("getLoginData" to MutableLiveData(Resource.present(loginData)))
        // Unconfined starts coroutines on the calling thread until their first real suspension, so
        // results are set before the caller's next line when nothing suspends.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        return PaymentOptionsService(
            authService,
            SubsidiaryService(loginDataService, answering(), answering(), authService, scope),
            UserService(loginDataService, answering(), answering(), authService, false, answering(), scope),
            object : PaymentTypesSource {
                override suspend fun loadPaymentTypes() = paymentTypes
            },
            cashInApp,
            scope
        )
    }

    /**
     * flags are pasted in front of the currencies field and must end with a comma. For example,
     * "\"cashInEnabled\":true," becomes {"cashInEnabled":true,"currencies":[]}, and an empty
     * string gives just {"currencies":[]}. The currency is added after parsing.
     */
    private fun settings(flags: String = "") = Gson().fromJson("{$flags\"currencies\":[]}", MerchantSettings::class.java)
        .also { it.currencies.add(MaterialCurrency("032", "$")) }

    /**
     * A permanent observer makes the LiveData active before its value is read; it is never
     * removed.
     */
    private fun <T> LiveData<T>.current(): T? = also { observeForever { } }.value

    @Test
    fun theOptionsFollowTheMerchantAndTheUserInTheirOrder() {
        val qr = QrTransactionalWalletConfig(3, false, "https://qr.example/terminos", RalmeVikConfig.WalletKind.DYNAMIC)
        val merchant = settings("\"cashInEnabled\":true,\"statusEnabled\":true,\"config\":{\"supportedBrands\":[\"VISA\"],\"isActive\":true},")
            .apply { transactionalWalletConfigs.add(qr) }
        val user = UserCapabilities2().apply { isCanCharge = true }

        // cashInApp is true here, together with the cash, status and config flags in the merchant
        // JSON.
        val options = (service(merchant, user, cashInApp = true).getOptions().current() as OperationResult.SuccessResult).value

        // The first entry is exactly what paymentTypes returned, followed by the one configured QR
        // wallet.
        assertEquals(WalletState.ActiveState.Suspended, options[0])
        assertEquals(qr, (options[1] as WalletState.ConfiguredState).config)
        // After the payment-types and QR entries, the five remaining options follow in this fixed
        // order.
        assertEquals(
            listOf(WalletState.Disabled, WalletState.Ready, WalletState.Idle, WalletState.Error, WalletState.Closed),
            options.drop(2)
        )
    }

    @Test
    fun thePaymentLinkAndPaymentWithIdAreOfferedAsTheLoginSetsThem() {
        // The subsidiary's deserializer sets its paymentButtonEnabled and paymentWithIdEnabled so.
        val pesos = MaterialCurrency("032", "$")
        // Only a default terminal configuration is given, the minimum the builder receives here.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        val merchant = MerchantSettings.MerchantSettingsBuilder().setPaymentButtonEnabled(true).setPaymentWithIdEnabled(true)
            .build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)

        val options = service(merchant, UserCapabilities2(), cashInApp = false).getOptions().current()

        // Compared with the first test, the payment link and payment with id add Disabled and
        // Closed, in that order.
        assertEquals(listOf(WalletState.ActiveState.Suspended, WalletState.Disabled, WalletState.Closed), (options as OperationResult.SuccessResult).value)
    }

    @Test
    fun withNothingEnabledOnlyAnyCardIsOffered() {
        // The default settings and capabilities add nothing, so the list holds only the
        // payment-types entry.
        val options = service(settings(), UserCapabilities2(), cashInApp = false).getOptions().current()

        assertEquals(listOf(WalletState.ActiveState.Suspended), (options as OperationResult.SuccessResult).value)
    }

    @Test
    fun theCardTypesLoadOnceAuthenticatedAndARefusedSessionIsExpired() {
        val service = service(settings(), UserCapabilities2(), cashInApp = false)
        // Observed forever so the authenticated options keep reacting to every later
        // authentication change.
        val options = service.getAuthenticatedOptions().also { it.observeForever { } }

        // The first authenticated value triggers the load, which returns the Suspended entry.
        authService.authenticated.value = Resource.present(true)
        assertEquals(listOf(WalletState.ActiveState.Suspended), (options.value as OperationResult.SuccessResult).value)

        // Only the next load sees this authentication error.
        paymentTypes = RepositoryResponse.Error.Authentication()
        // MutableLiveData notifies observers even when the new value equals the old one, so
        // setting true again reloads.
        authService.authenticated.value = Resource.present(true)
        // The refused load ends the session exactly once through the shared authService.
        assertEquals(1, authService.expiredSessions)
    }
}
