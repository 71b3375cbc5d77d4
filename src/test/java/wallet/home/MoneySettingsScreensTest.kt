/*
 * Each test registers a merchant in the AppUser's local backend, logs in through the app under
 * Robolectric, and then checks what a money screen shows, what the backend holds afterwards, or
 * which share intent was started. The @Before adds the user before any test logs in, and the
 * @After stops the AppUser after each test. subsidiaryQr skips the settings entry and builds
 * RalmeVikActivity from the current login data with a replaced QR config. It therefore depends on
 * an earlier logIn having filled LoginDataService.
 */
package wallet.home

import app.config.SettingsConfiguration
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import java.io.File
import backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import checkout.ralmeVik.view.RalmeVikActivity
import android.view.View
import com.ixvaza.mpossdk.R
import com.ixvaza.cashout.automatic.presentation.AutomaticCashOutActivity
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.QrSettingsWalletConfig
import com.model.ixvaza.model.RalmeVikConfig
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.clickText
import testing.nextScreen
import testing.tap
import testing.waitUntil
import testing.shows

/**
 * The money screens that the settings and the account's services open, each opened as its caller
 * opens it (their entries show once the login data enables them): the automatic cash-out and the
 * subsidiary's QR.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class MoneySettingsScreensTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * AppUser with its own backend and app state.
     */
    private val user = AppUser()
    private lateinit var ana: LocalBackend.User

    @Before
    fun merchant() {
        // The added user is kept so that the last test can look for its id in the shared PDF.
        ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply {
            acceptedTerms += listOf(1, 2, 4)
            companiesActive = true
        }
    }

    @After
    fun stop() = user.stop()

    @Test
    fun `the automatic cash-out is switched on from the settings, after it explains itself`() {
        // This app's configuration leaves the automatic cash-out off: the run turns it on as an app built with it.
        user.configure<SettingsConfiguration>("settingsConfiguration") { it.copy(hasAutomaticCashOut = true) }
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Configuración Configuración")
        clickText(home, "Retiro Automático Recibí el dinero de tus ventas en tu CBU")
        // nextScreen returns the activity that the last click started, typed as the automatic
        // cash-out screen.
        val cashOut = nextScreen(AutomaticCashOutActivity::class.java)
        shows(cashOut, "Retirá tu dinero sin hacer nada", "Continuar", "Ahora no")
        clickText(cashOut, "Continuar")
        shows(cashOut, "Retiro automático", "Retirar automáticamente")
        tap(cashOut.findViewById<View>(R.id.switchEnable))
        // The switch is checked at the backend rather than in the view: waitUntil polls the
        // cash-out endpoint with Ana's credentials until its automatic_cash_out field reads true.
        waitUntil { user.backend.call("ana@comercio.com", "clave-1", "cash-out/automatic").asJsonObject["automatic_cash_out"].asBoolean }
    }

    /** The subsidiary's QR, as the settings' QR entry opens it once the login data holds the subsidiary's QR [config]. */
    private fun subsidiaryQr(home: Activity, config: QrSettingsWalletConfig): RalmeVikActivity {
        // The login data's value and data are force-unwrapped, so this throws unless logIn has
        // already run.
        val login = GlobalContext.get().get<LoginDataService>().loginData.value!!.data
        // The subsidiary keeps its identification, currencies, selected currency and terminal
        // group, and only gains the given QR config. accountId must not be null.
        val subsidiary = login.subsidiary.run {
            MerchantSettings.MerchantSettingsBuilder().setAccountId(accountId!!).setSettingsRalmeVikConfig(config)
                .build(identification, currencies, selectedCurrency, terminalConfigurationGroup)
        }
        // The activity gets the config twice: inside the login data's subsidiary and again as its
        // own extra.
        val intent = Intent(home, RalmeVikActivity::class.java)
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, MaterialLoginData(login.appSettings, subsidiary, login.user))
            .putExtra(RalmeVikActivity.ralmeVikConfigExtra, config)
        // setup() takes the activity through create, start and resume, so its views exist when the
        // caller reads them.
        return Robolectric.buildActivity(RalmeVikActivity::class.java, intent).setup().get()
    }

    @Test
    fun `the subsidiary's QR shows its tutorial first, and once made, the QR with its print and share actions`() {
        val home = user.logIn("ana@comercio.com", "clave-1")
        // The QR's picture: Picasso takes the context from its provider, as on a phone.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // With no files set on the config, the screen shows the QR tutorial with its Continuar
        // button.
        shows(subsidiaryQr(home, QrSettingsWalletConfig(1, false, "", RalmeVikConfig.WalletKind.STATIC)),
            "Mi código QR", "Cobrá con el QR de tu local", "Continuar")

        // The same config with a picture and a PDF URL on the backend counts as a QR already made,
        // so the screen moves on to the print and share actions.
        val made = QrSettingsWalletConfig(1, false, "", RalmeVikConfig.WalletKind.STATIC).apply {
            setFiles(user.backend.url + "qr/1.png", user.backend.url + "qr/1.pdf")
        }
        shows(subsidiaryQr(home, made), "Mi código QR", "Imprimir", "Compartir",
            "Tus clientes escanean este código con su billetera y el pago se acredita en tu cuenta.")
    }

    @Test
    fun `the subsidiary's QR opens from the settings with its picture, and shares its PDF`() {
        val home = user.logIn("ana@comercio.com", "clave-1")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        clickText(home, "Configuración Configuración")
        clickText(home, "Mi código QR")
        val qr = nextScreen(RalmeVikActivity::class.java)
        shows(qr, "Mi código QR", "Imprimir", "Compartir")
        // The picture loads asynchronously, so the test waits until the ImageView has a drawable
        // before sharing.
        waitUntil { qr.findViewById<android.widget.ImageView>(R.id.qrView).drawable != null }

        // Compartir hands the QR's PDF, with the merchant's name and the QR drawn, to the share sheet.
        clickText(qr, "Compartir")
        val app = RuntimeEnvironment.getApplication()
        // Sharing goes through a chooser, and the intent that carries the PDF sits inside it as
        // EXTRA_INTENT.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // nextStartedActivity removes the chooser from the queue, unlike the peek used while
        // waiting.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", shared.type)
        // The app's file provider serves it from the app's downloads (its "downloads" path).
        val stream = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf("openpay.fileProviderrelease", "downloads"), listOf(stream.authority, stream.pathSegments.first()))
        // ISO_8859_1 maps each byte to exactly one char, so the raw PDF bytes can be searched as
        // text without decoding errors.
        val pdf = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), stream.lastPathSegment!!).readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.take(20), pdf.startsWith("%PDF"))
        // The QR text is "QR" followed by the user's id padded with zeros to eight digits, so id 7
        // gives QR00000007. On failure, the whole PDF text is printed as the message.
        assertTrue(pdf, listOf("Almacén Ana", "QR%08d".format(ana.id), " re f").all { it in pdf })
    }
}
