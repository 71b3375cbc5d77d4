package com.ixvaza.crashLoggerImplementation

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.account3.UserService
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.firebase.FirebaseApp
import com.ixvaza.KoinInitializer
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import org.junit.After
import org.junit.Assert.assertTrue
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
import testing.loginDataService
import java.io.File

/**
 * Crash logging as the app calls it: when the login data arrives, the user service names the
 * merchant (their email) to the crash logger of the app's Koin graph, Firebase Crashlytics, which
 * keeps it with the open session's metadata for the crash reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashLogTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theLoggedInMerchantIsTheCrashReportsUser() {
        val context = RuntimeEnvironment.getApplication()
        // As the application starts: Koin, then Firebase (Crashlytics opens its session).
        KoinInitializer.init(context)
        // As in a new process: a Firebase app that an earlier test started with its own context goes first.
        FirebaseApp.getApps(context).forEach(FirebaseApp::delete)
        FirebaseApp.initializeApp(context)

        val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        val settings = MerchantSettings.MerchantSettingsBuilder().setAccountId(7)
            .build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        val user = UserSession(7, "token", "luis@kiosco.com", "Luis", UserCapabilities2(), arrayListOf())
        val loginData = MutableLiveData(Resource.present(MaterialLoginData(AppConfig(false), settings, user)))
        val session = loginDataService(loginData)
        loadKoinModules(module { single { session } })

        GlobalContext.get().get<UserService>().loginData.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        // Crashlytics writes the session's user on its own worker thread, under the app's files.
        val files = context.filesDir
        fun userFiles() = files.walkTopDown().filter { it.name == "user-data" }.map(File::readText).toList()
        val until = System.currentTimeMillis() + 30_000
        while (userFiles().none { "luis@kiosco.com" in it } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("user data: ${userFiles()}", userFiles().any { "luis@kiosco.com" in it })
    }
}
