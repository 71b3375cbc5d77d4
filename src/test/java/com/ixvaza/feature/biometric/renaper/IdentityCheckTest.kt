package com.ixvaza.feature.biometric.renaper

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.terminal.config.EmvConfiguration
import app.terminal.config.NfcConfiguration
import app.terminal.config.PinEncryptionAlgorithm2
import app.terminal.config.ReaderConfigurations
import app.terminal.config.TerminalConfiguration
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.ixvaza.KoinInitializer
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationActivity
import com.ixvaza.feature.biometric.renaper.presentation.dni.camera.DniVerificationFragmentDirections
import com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationActivity
import com.ixvaza.feature.biometricPublic.BiometricNavigation
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.account.identification.DniData
import com.squareup.picasso.PicassoProvider
import gson.adapters.TypeAdapterRegistration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import results.Resource
import testing.BackendClient
import testing.clickText
import testing.tap
import testing.textsIn
import testing.loginDataService
import java.time.Duration
import java.util.concurrent.Executor

/**
 * The identity check as the app opens it (the biometric navigation's intent): the onboarding, the
 * document and the selfie taken with the camera, each picture shown for confirmation, and the
 * selfie with the document's data sent to the backend stand-in, which checks it as the national
 * ID registry would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [IdentityCheckTest.Camera::class])
class IdentityCheckTest {

    /**
     * The phone's camera: a picture is taken at once, written where the app asks for it, and its
     * saved URI handed back on the app's executor, as CameraX hands it back.
     */
    @Implements(value = ImageCapture::class, isInAndroidSdk = false)
    class Camera {
        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            pictures++
            options.file!!.outputStream().use { Bitmap.createBitmap(600, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(options.file))) }
        }

        companion object {
            var pictures = 0
        }
    }

    private lateinit var client: BackendClient
    private val pesos = MaterialCurrency("032", "$", "Peso", "Peso", 1.0)
    /** The document's barcode as the scanner reads it: issue number, names, gender, number. */
    private val document = DniData.decode(listOf("00512345678@GOMEZ@ANA MARIA@F@30111222@A@01/02/1985@10/03/2015@200"))

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        KoinInitializer.init(context)
        FirebaseApp.initializeApp(context)
        // The manifest's Picasso provider, as the app process starts it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        client = BackendClient(GlobalContext.get().get<List<TypeAdapterRegistration>>())
        // A new merchant, whose identity is still to be checked.
        client.merchant.identityVerified = false
        val tokens = client.logIn()
        val readers = ReaderConfigurations.ReaderConfigurationsBuilder()
            .setDefaultConfiguration(TerminalConfiguration(EmvConfiguration(), NfcConfiguration(), PinEncryptionAlgorithm2.DUKPT)).build()
        val settings = MerchantSettings.MerchantSettingsBuilder().setAccountId(client.merchant.id)
            .build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos, readers)
        val user = UserSession(client.merchant.id, tokens.accessToken.token, "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())
            .apply { isTermsAccepted = true }
        val loginData = MutableLiveData(Resource.present(MaterialLoginData(AppConfig(false), settings, user)))
        val session = loginDataService(loginData)
        loadKoinModules(module {
            single { client.generator }
            single { session }
        })
        GlobalContext.get().get<AuthService>().login(tokens.accessToken, tokens.refreshToken)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        Camera.pictures = 0
    }

    @After
    fun tearDown() {
        stopKoin()
        client.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            // The clock moves on too, so the screens' animations end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Opens the check as the app does and goes through its onboarding to the document's camera;
     * with [selfie], hands on the document's data as the camera screen does once the barcode is
     * read (the barcode reader, ML Kit, does not run here), and goes on to the selfie's camera.
     */
    private fun openCamera(selfie: Boolean = true): Pair<IdentityVerificationActivity, NavController> {
        val context = RuntimeEnvironment.getApplication()
        val intent = GlobalContext.get().get<BiometricNavigation>().getBiometricIntent().build(context)
        val activity = Robolectric.buildActivity(IdentityVerificationActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentByTag(IdentityVerificationActivity.FRAGMENT_TAG) as NavHostFragment
        val nav = host.navController
        assertEquals(R.id.onboardingFragment, nav.currentDestination?.id)
        assertTrue("Validá tu identidad" in textsIn(activity.screen()))
        clickText(activity.screen(), "Comenzar")
        assertEquals(R.id.dniVerificationOnboardingFragment, nav.currentDestination?.id)
        clickText(activity.screen(), "Continuar")
        assertEquals(R.id.dniVerificationFragment, nav.currentDestination?.id)
        if (selfie) {
            nav.navigate(DniVerificationFragmentDirections.actionToSelfieFlow(document))
            shadowOf(Looper.getMainLooper()).idle()
            clickText(activity.screen(), "Continuar")
            assertEquals(R.id.selfieVerificationFragment, nav.currentDestination?.id)
        }
        // CameraX starts on its own threads and hands the camera's use cases to the screen.
        val camera = ProcessCameraProvider.getInstance(context)
        waitFor { camera.isDone }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to nav
    }

    /** The view of the screen that the check shows now. */
    private fun IdentityVerificationActivity.screen(): View =
        (supportFragmentManager.findFragmentByTag(IdentityVerificationActivity.FRAGMENT_TAG) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Takes the picture and answers the confirmation screen it opens with [confirm] or retry. */
    private fun takeAndAnswer(activity: IdentityVerificationActivity, confirm: Boolean) {
        tap(activity.screen().findViewById<View>(R.id.ivShoot))
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PictureConfirmationActivity::class.java.name, started.intent.component?.className)
        val confirmation = Robolectric.buildActivity(PictureConfirmationActivity::class.java, started.intent).setup().get()
        clickText(confirmation, if (confirm) "Confirmar" else "Sacar otra foto")
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(confirmation)
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAcceptedSelfieIsSentWithTheDocumentAndTheRegistryGivesTheFiscalId() {
        // The document's pictures, sent at its step before (the barcode reader does not run here).
        client.merchant.identity.add("documentEncoded", JsonObject().apply { addProperty("front", "ZnJlbnRl"); addProperty("back", "ZG9yc28=") })
        val (activity, nav) = openCamera()
        takeAndAnswer(activity, confirm = true)
        waitFor { nav.currentDestination?.id == R.id.identityVerificationFinalConfirmFragment }

        assertEquals(R.id.identityVerificationFinalConfirmFragment, nav.currentDestination?.id)
        val identity = client.merchant.identity
        assertEquals("30111222", identity.get("documentNumber").asString)
        assertEquals("00512345678", identity.get("issueNumber").asString)
        // A woman's CUIL: 27, the number and its check digit.
        assertEquals("27301112225", identity.get("fiscalId").asString)
        assertEquals(true, identity.getAsJsonObject("selfieEncoded").get("front").asString.isNotEmpty())

        // The last screen sends the fiscal id the registry gave; the check is complete.
        clickText(activity.screen(), "Enviar")
        waitFor { nav.currentDestination?.id == R.id.successFragment }
        assertEquals(R.id.successFragment, nav.currentDestination?.id)
        assertTrue("¡Listo! Validamos tu identidad" in textsIn(activity.screen()))
    }

    @Test
    fun aRetriedPictureIsNotSentAndTheCameraTakesAnother() {
        val (activity, nav) = openCamera()
        takeAndAnswer(activity, confirm = false)
        assertEquals(R.id.selfieVerificationFragment, nav.currentDestination?.id)
        assertNull(client.merchant.identity.get("selfieEncoded"))

        takeAndAnswer(activity, confirm = true)
        waitFor { nav.currentDestination?.id == R.id.identityVerificationFinalConfirmFragment }
        assertEquals(2, Camera.pictures)
        assertEquals(R.id.identityVerificationFinalConfirmFragment, nav.currentDestination?.id)
    }

    @Test
    fun anotherPersonsDocumentIsRefusedAndTheScreenSaysSo() {
        // The merchant's record holds another document.
        client.merchant.identity.addProperty("documentNumber", "28999888")
        val (activity, nav) = openCamera()
        takeAndAnswer(activity, confirm = true)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        // Nothing of the refused person is kept, and the screen offers to go on from the web.
        assertEquals(R.id.selfieVerificationFragment, nav.currentDestination?.id)
        assertNull(client.merchant.identity.get("selfieEncoded"))
        assertEquals("28999888", client.merchant.identity.get("documentNumber").asString)
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(com.ixvaza.view.dialogs.R.id.title)
        assertEquals(activity.getString(R.string.identification_unrecoverable_redirect_title), title.text.toString())
    }

    @Test
    fun bothSidesOfTheDocumentAreTakenAndAnUnreadBarcodeLeadsToTheWeb() {
        val (activity, nav) = openCamera(selfie = false)
        // The front, then the back that the screen asks for once the front is confirmed.
        takeAndAnswer(activity, confirm = true)
        takeAndAnswer(activity, confirm = true)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        // Without the barcode's data nothing is sent, and the app (manual input, web redirect) offers the web.
        assertEquals(2, Camera.pictures)
        assertEquals(R.id.dniVerificationFragment, nav.currentDestination?.id)
        assertEquals(0, client.merchant.identity.size())
        val title = ShadowDialog.getLatestDialog().findViewById<TextView>(com.ixvaza.view.dialogs.R.id.title)
        assertEquals(activity.getString(R.string.identification_validation_error_title), title.text.toString())
    }
}
