/*
 * Every test starts from the merchant added in @Before, logs in through settings() and reaches
 * rows by their visible text. Expected values are read from the backend first, such as the CVU and
 * alias from account/type, or the balance left by a sale, so the screens are compared with the
 * same data. The session test reads the token from Koin's TokenHolder before logging out. It then
 * sends that token straight to the backend with a plain OkHttpClient until the backend refuses it.
 */
package settings

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.ixvaza.featureWelcome.ui.WelcomeActivity
import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.mpossdk.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import settings.accountInfo.view.AccountInfoActivity
import settings.typeAccount.ChooseTypeAccountSettingsActivity
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.sale
import testing.shownTexts
import testing.shows
import testing.tap
import testing.waitUntil

/**
 * The settings tab's rows as the merchant uses them from the home: the account type with its CVU
 * to copy, the account's closure, and the session's end.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class SettingsRowsTest {

    private val user = AppUser()

    /**
     * Runs before each test, on that test's fresh AppUser, so every test starts with the same
     * merchant and no sales.
     */
    @Before
    fun merchant() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
    }

    @After
    fun stop() = user.stop()

    /**
     * Returns the home activity with the settings tab open.
     */
    private fun settings(): Activity = user.logIn("ana@comercio.com", "clave-1").also { clickText(it, "Configuración Configuración") }

    private fun accountType(): Activity {
        // The row's text joins its label and its value, so the tap matches on both.
        clickText(settings(), "Tipo de cuenta Cuenta profesional")
        return nextScreen(ChooseTypeAccountSettingsActivity::class.java)
    }

    @Test
    fun `the account type shows the account, whose CVU is copied`() {
        // A GET to account/type, as the merchant, gives the CVU and alias that the screens must
        // show.
        val account = user.backend.call("ana@comercio.com", "clave-1", "account/type", method = "GET").asJsonObject
        val cvu = account["cvu"].asString
        val type = accountType()
        shows(type, "Cuenta profesional", "ana@comercio.com", "Almacén Ana")
        clickText(type, "CVU $cvu")
        val info = nextScreen(AccountInfoActivity::class.java)
        shows(info, "Mi CVU", cvu, account["alias"].asString)
        // The copy icon has no text, so it is tapped by its id.
        tap(info.findViewById<View>(R.id.ivCopyClipboardCbu))
        shows(dialogShown(), "CVU copiado")
        val clipboard = info.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first item of the clipboard's primary clip must be exactly the CVU.
        assertEquals(cvu, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun `closing the account asks to withdraw the balance first and calls the support line`() {
        // A 1500 sale leaves a balance, which the closure dialog below shows formatted as $
        // 1.500,00.
        user.backend.sale("ana@comercio.com", "clave-1", "1500")
        val type = accountType()
        // The closure row appears only once the screen has loaded, so the test waits for its text
        // before tapping it.
        waitUntil { "Solicitar el cierre de la cuenta" in shownTexts(type.window.decorView) }
        clickText(type, "Solicitar el cierre de la cuenta")
        val dialog = dialogShown()
        shows(dialog, "Cierre de la cuenta",
            "Para cerrar la cuenta con CVU 0000003100000000000001 llamanos. Antes retirá los $ 1.500,00 de tu saldo.")
        clickText(dialog, "Llamar")
        // The dial intent is read from the application's shadow as the next started activity.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Action and data are compared as one pair, so a failure shows both values.
        assertEquals(Intent.ACTION_DIAL to "tel:0800-555-0100", dial.action to dial.dataString)
    }

    @Test
    fun `closing the session returns to the welcome and ends it at the backend`() {
        val settings = settings()
        // What the app sends as its session (the Authorization header).
        val token = GlobalContext.get().get<TokenHolder>().token
        clickText(settings, "Cerrar sesión")
        clickText(dialogShown(), "Cerrar sesión")
        nextScreen(WelcomeActivity::class.java)
        // The app's session token is no longer taken.
        val session = Request.Builder().url(user.backend.url + "v2/users/me/capabilities").header("Authorization", token!!).build()
        // Polls until the backend answers 401 to the old token, since ending the session at the
        // backend may finish after the welcome screen shows.
        waitUntil { OkHttpClient().newCall(session).execute().code == 401 }
    }
}
