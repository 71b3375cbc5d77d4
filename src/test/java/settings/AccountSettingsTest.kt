package settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.ixvaza.features.utils.imageSettings.presentation.MaterialImageViewActivity
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import settings.electronic_bill.bill_account.BillAccountActivity
import settings.electronic_bill.bill_login.BillLoginActivity
import testing.AppUser
import testing.installBrowser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.dialogShown
import testing.nextScreen
import testing.printScreen
import testing.returnResult
import testing.tap
import testing.textsIn
import testing.waitUntil
import java.io.File
import java.net.URL

/**
 * The account's settings screens: the electronic bill account (opened as the settings open it,
 * with the login's billing state) links through the tax agency's register link, and the
 * subsidiary's logo, chosen from the gallery and cropped, is uploaded and shown.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class AccountSettingsTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    private fun logIn(): Pair<backend.LocalBackend.User, Activity> {
        val merchant = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
        return merchant to user.logIn("ana@comercio.com", "clave-1")
    }

    @Test
    fun theElectronicBillAccountLinks() {
        val (merchant, home) = logIn()
        installBrowser(home)
        val loginData = GlobalContext.get().get<LoginDataService>().loginData.value!!.data
        val account = Robolectric.buildActivity(BillAccountActivity::class.java, Intent(home, BillAccountActivity::class.java)
            .putExtra("billing_account_satate", Parcels.wrap(loginData.subsidiary.billingAccountState))).setup().get()
        printScreen(account)

        clickText(account, "Vincular cuenta")
        val app = RuntimeEnvironment.getApplication()
        // The next started activity that [matches] (the login's own screens may come before it).
        fun started(matches: (Intent) -> Boolean): Intent? {
            var found: Intent? = null
            waitUntil { found = found ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(matches); found != null }
            return found
        }
        val billLogin = Robolectric.buildActivity(BillLoginActivity::class.java,
            started { it.component?.className == BillLoginActivity::class.java.name }).setup()
        // The merchant signs in on the page the register link opens, then comes back to the app.
        URL(started { it.data != null }!!.data.toString()).readText()
        billLogin.pause().resume()
        waitUntil { billLogin.get().isFinishing }
        returnResult(billLogin.get(), account)

        waitUntil { "Almacén Ana" in textsIn(account.window.decorView) }
        printScreen(account)
        assertTrue(listOf("Razón social", "CUIT", "Desvincular").all { it in textsIn(account.window.decorView) })
        assertTrue(merchant.billingLinked)
    }

    @Test
    fun aLogoIsChosenCroppedAndUploaded() {
        val (merchant, home, crop) = openCrop()
        printScreen(crop)
        assertTrue("Mové y ampliá la imagen para elegir el logo de tu local." in textsIn(crop.window.decorView))
        waitUntil { crop.findViewById<android.widget.ImageView>(R.id.photoView).drawable != null }
        shadowOf(crop).clickMenuItem(MaterialImageViewActivity.ID_BUTTON_ACCEPT)
        waitUntil { crop.isFinishing }
        returnResult(crop, home)
        waitUntil { merchant.logo != null }
        // The settings show the chosen logo in place of none.
        assertTrue(home.findViewById<android.widget.ImageView>(R.id.profileImage).drawable is android.graphics.drawable.BitmapDrawable)

        // After a new login the settings show the logo as the stand-in serves it (not the placeholder).
        val served = javax.imageio.ImageIO.read(URL(merchant.logo))
        clickText(home, "Cerrar sesión")
        clickText(dialogShown(), "Cerrar sesión")
        val again = user.logIn("ana@comercio.com", "clave-1")
        clickText(again, "Configuración Configuración")
        val logo = again.findViewById<android.widget.ImageView>(R.id.profileImage)
        waitUntil { (logo.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == served.width }
    }

    @Test
    fun aLogoMovedInTheCropIsUploaded() {
        val (merchant, home, crop) = openCrop()
        val photo = crop.findViewById<android.widget.ImageView>(R.id.photoView)
        waitUntil { photo.drawable != null }

        // The user drags the picture 40 pixels to the left before accepting.
        val at = IntArray(2).also(photo::getLocationInWindow)
        val x = at[0] + photo.width / 2f
        val y = at[1] + photo.height / 2f
        val root = photo.rootView
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..4) root.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20L, MotionEvent.ACTION_MOVE, x - step * 10f, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x - 40f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(crop).clickMenuItem(MaterialImageViewActivity.ID_BUTTON_ACCEPT)
        waitUntil { crop.isFinishing }
        returnResult(crop, home)
        waitUntil { merchant.logo != null }
    }

    /** Logs in, opens the settings, taps the logo and picks a 400 x 400 picture in the gallery: the crop screen. */
    private fun openCrop(): Triple<backend.LocalBackend.User, Activity, MaterialImageViewActivity> {
        val (merchant, home) = logIn()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val picture = File(home.cacheDir, "logo.png").apply {
            outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        clickText(home, "Configuración Configuración")
        printScreen(home)

        // The logo has no text: the user taps the picture, then picks one in the gallery.
        tap(home.findViewById<View>(R.id.settings_image_button))
        waitUntil { shadowOf(home).peekNextStartedActivityForResult() != null }
        val gallery = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        return Triple(merchant, home, nextScreen(MaterialImageViewActivity::class.java))
    }
}
