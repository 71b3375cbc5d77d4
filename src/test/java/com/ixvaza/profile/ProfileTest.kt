/*
 * Checks the profile screen under Robolectric from launch to close. A Koin graph is started with
 * the profile modules plus a login-data service that answers with one fixed session. The
 * navigation contract from that graph builds the launch intent, and the started activity is then
 * read back through its views. The main looper is drained after setup and again after the back
 * tap, so posted work has run before anything is asserted.
 */
package com.ixvaza.profile

import android.app.Application
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.profile.di.ProfileModuleProvider
import com.ixvaza.profile.navigation.ProfileNavigation
import com.ixvaza.profile.ui.ProfileActivity
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import results.Resource
import testing.tap
import java.lang.reflect.Proxy

/**
 * "Mi perfil", as the settings open it (ProfileNavigation from Koin): the merchant's commerce,
 * name and email from the login data, and the back button closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {

    /**
     * One currency serves as both the accepted list and the default in the merchant settings built
     * below.
     */
    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)

    /**
     * startKoin throws when a global Koin context is already running, so stopping it after every
     * test lets the next test start its own graph.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun theProfileShowsTheMerchantsDataAndBackClosesIt() {
        // The merchant-settings build call takes reader configurations, so a default one is
        // supplied from no-argument EMV and NFC configurations with DUKPT.
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        // The middle name is set after construction; the name line asserted below is the first
        // name, a space, then this middle name.
        val user = UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()).apply { middleName = "Luz" }
        // A MutableLiveData created with a value holds it at once, so the screen gets the present
        // Resource on its first observation, with no loading state.
        val loginData = MutableLiveData(Resource.present(MaterialLoginData(AppConfig(false),
            MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Almacén Ana"), arrayListOf(pesos), pesos, readers), user)))
        // A JDK dynamic proxy implements the service: getLoginData returns the LiveData above, and
        // every other method call returns null.
        val loginDataService = Proxy.newProxyInstance(LoginDataService::class.java.classLoader, arrayOf(LoginDataService::class.java)) { _, method, _ ->
            if (method.name == "getLoginData") loginData else null
        } as LoginDataService
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The extra module supplies the LoginDataService that the profile screen resolves from
            // the graph.
            modules(ProfileModuleProvider.modules + module { single { loginDataService } })
        }

        // The intent comes from the navigation contract resolved from Koin, so the test covers the
        // same entry point callers use instead of naming the activity class.
        val intent = GlobalContext.get().get<ProfileNavigation>().profileInformationContract.build(RuntimeEnvironment.getApplication())
        // setup drives the activity through create, start and resume and makes it visible before
        // any view is queried.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // Draining the main looper lets posted work, such as LiveData deliveries, finish before
        // the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Almacén Ana", activity.findViewById<TextView>(R.id.tv_profile_commerce).text.toString())
        assertEquals("Ana Luz", activity.findViewById<TextView>(R.id.tv_profile_name).text.toString())
        assertEquals("ana@comercio.com", activity.findViewById<TextView>(R.id.tv_profile_email).text.toString())

        tap(activity.findViewById<ImageButton>(R.id.ib_profile_back))
        // The looper is drained again so a click handled through posted work has run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
