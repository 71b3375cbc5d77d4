/*
 * Starts DepositDetailActivity with login data and a deposit in its intent. Koin serves the app's
 * view models and a proxy LoginDataService. The test then reads the fragment's data binding to
 * check labels, amounts and whether the date shows. show starts Koin, launches the activity and
 * idles the main looper so the fragment's view exists. stop ends Koin after each test so that the
 * next show can start it again.
 */
package deposits.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.deposit.Deposit
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import app.viewmodel.ViewModelModules
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.DepositDetailBinding
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.lang.reflect.Proxy
import java.util.Date

/**
 * A deposit's detail as the deposits list opens it: DepositDetailActivity with the login data and
 * the deposit in its intent, its view models from the app's ViewModelModules. It shows the
 * deposit's amounts under their labels, the total as received once the deposit is paid, and hides
 * the date of a blocked deposit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositDetailTest {

    /**
     * All the money below uses this currency, with numeric code 032 and "$".
     */
    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)

    /**
     * One subsidiary, pesos as the only and default currency, a default reader configuration and a
     * one-user session. The same object goes into the intent and comes back from the proxied
     * service.
     */
    private val loginData = MaterialLoginData(AppConfig(false),
        MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos,
            ReaderConfigurations.ReaderConfigurationsBuilder().setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()),
        UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()))

    /**
     * Only the status changes between tests. Among the fixed amounts are 1000 and 100, which the
     * tests look for in the total and commission rows.
     */
    private fun deposit(status: Deposit.DepositStatus) = Deposit(
        9, null, Date(), Date(), MaterialMoney(1000.0, pesos), MaterialMoney(1121.0, pesos), MaterialMoney(1000.0, pesos),
        MaterialMoney(100.0, pesos), MaterialMoney(21.0, pesos), null, null, null, null, null, null, status
    )

    @After
    fun stop() = stopKoin()

    /** Opens the detail as DepositsFragment does and returns the binding its fragment shows. */
    private fun show(deposit: Deposit): DepositDetailBinding {
        // A dynamic proxy implements LoginDataService without writing each method. getLoginData
        // returns LiveData holding the login data as present, and every other call returns null.
        val loginDataService = Proxy.newProxyInstance(LoginDataService::class.java.classLoader, arrayOf(LoginDataService::class.java)) { _, method, _ ->
            if (method.name == "getLoginData") MutableLiveData(Resource.present(loginData)) else null
        } as LoginDataService
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // ViewModelModules.module builds the screen's view models, and the extra module makes
            // the proxy the LoginDataService they are given.
            modules(ViewModelModules.module, module { single { loginDataService } })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), DepositDetailActivity::class.java)
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            .putExtra("key_deposit_to_show", deposit)
        val activity = Robolectric.buildActivity(DepositDetailActivity::class.java, intent).setup().get()
        // setup only drives the activity's lifecycle; idling the main looper runs the work still
        // queued on it before the view is read.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_container) as DepositDetailFragment
        // getBinding finds the binding only when the view was inflated through data binding;
        // otherwise it returns null and the !! fails the test.
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    @Test
    fun aPaidDepositShowsItsAmountsAndTheTotalReceived() {
        val binding = show(deposit(Deposit.DepositStatus.SUCCESS))

        assertEquals("Total recibido", binding.totalDetail.label.text.toString())
        // The total passes with or without a thousands separator; the first argument prints the
        // actual text when it fails.
        assertTrue(binding.totalDetail.value.text.toString(), "1.000" in binding.totalDetail.value.text || "1000" in binding.totalDetail.value.text)
        assertEquals("Comisión", binding.commissionDetail.label.text.toString())
        // The commission must show 100 and a minus sign, that is, as an amount taken off.
        assertTrue(binding.commissionDetail.value.text.toString(), "100" in binding.commissionDetail.value.text && "-" in binding.commissionDetail.value.text)
        assertEquals(View.VISIBLE, binding.dateDetailLayout.visibility)
    }

    @Test
    fun aBlockedDepositIsStillToBeReceivedAndHidesItsDate() {
        val binding = show(deposit(Deposit.DepositStatus.BLOCKED))

        // BLOCKED changes the total's label to the amount still to be received and hides the date
        // row, which SUCCESS leaves visible.
        assertEquals("Total a recibir", binding.totalDetail.label.text.toString())
        assertEquals(View.GONE, binding.dateDetailLayout.visibility)
    }
}
