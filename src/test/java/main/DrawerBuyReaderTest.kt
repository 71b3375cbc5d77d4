package main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import backend.LocalBackend
import com.ixvaza.common.view.DrawerMenu
import com.ixvaza.mpossdk.R
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.IxvazaConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.tap
import testing.waitUntil
import java.time.Duration

/**
 * Buying a reader from the drawer of MaterialCommonActivity: the start merchant's login data offers
 * it as a request to the server, whose answer is the page the browser opens.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class DrawerBuyReaderTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    /** The start merchant logged in (a browser on the phone), and MaterialCommonActivity opened with its login data as the login's router opens it. */
    private fun openMaterialCommon(): Pair<LocalBackend.User, MaterialCommonActivity> {
        val ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
        val login = user.logIn("ana@comercio.com", "clave-1")
        // A browser that opens web links.
        val browser = ComponentName("navegador", "navegador.Navegador")
        shadowOf(login.packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        }
        val loginData = GlobalContext.get().get<LoginDataService>().loginData.value!!.data!!
        val intent = Intent(RuntimeEnvironment.getApplication(), MaterialCommonActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        return ana to Robolectric.buildActivity(MaterialCommonActivity::class.java, intent).setup().get()
    }

    /** Lets the drawer's slide run to its end: Robolectric draws no frames, so its computeScroll runs once a frame. */
    private fun DrawerMenu.settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        computeScroll()
    }

    /** Opens the drawer by the toolbar's menu button, taps "Comprar lector" and returns the page the browser is started on. */
    private fun MaterialCommonActivity.buyReaderByTap(): String? {
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val drawer = findViewById<DrawerMenu>(R.id.drawer_layout)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        tap((0 until toolbar.childCount).map(toolbar::getChildAt)
            .single { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription })
        drawer.settle()
        tap(drawer.getMenu().findViewById<View>(R.id.buyNowButtonBig))
        drawer.settle()
        var browser: Intent? = null
        waitUntil {
            browser = browser ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            browser != null
        }
        return browser!!.dataString
    }

    @Test
    fun `Comprar lector's tap opens the browser on the page the server answers, again on a second tap`() {
        val (ana, home) = openMaterialCommon()
        val first = home.buyReaderByTap()
        assertEquals("${user.backend.url}web/buy-reader?accountId=${ana.id}&token=${ana.buyReaderToken}", first)
        assertEquals(first, home.buyReaderByTap())
    }
}
