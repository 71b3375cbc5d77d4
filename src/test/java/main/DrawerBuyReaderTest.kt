package main

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
import testing.installBrowser
import testing.PlayServicesOnDevice
import testing.settle
import testing.tap
import testing.waitUntil
import utils.saveReaderWasPurchased

/**
 * Buying a reader from the drawer of MaterialCommonActivity: the start merchant's login data offers
 * it as a request to the server, whose answer is the page the browser opens; the big "Comprar lector"
 * shows while the merchant has bought no reader, the menu entry once one is bought.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class DrawerBuyReaderTest {

    private val user = AppUser()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = user.stop()

    private fun logIn() = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").also {
        it.acceptedTerms += listOf(1, 2, 4)
        user.logIn("ana@comercio.com", "clave-1")
    }

    /** MaterialCommonActivity opened with the login's data as DynamicLinkLoginRouter opens it, its drawer opened by the toolbar's menu button. */
    private fun openDrawer(): MaterialCommonActivity {
        val loginData = GlobalContext.get().get<LoginDataService>().loginData.value!!.data!!
        val intent = Intent(app, MaterialCommonActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        return Robolectric.buildActivity(MaterialCommonActivity::class.java, intent).setup().get().apply { openDrawerMenu() }
    }

    private fun MaterialCommonActivity.openDrawerMenu() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        tap((0 until toolbar.childCount).map(toolbar::getChildAt)
            .single { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription })
        findViewById<DrawerMenu>(R.id.drawer_layout).settle()
    }

    /** The drawer's entries that show "Comprar lector", by their ids. */
    private fun MaterialCommonActivity.buyReaderShown(): List<String> {
        val text = getString(R.string.menu13_buy_reader)
        return findViewById<DrawerMenu>(R.id.drawer_layout).getMenu().touchables.filter { entry ->
            entry.isShown && (entry.findViewById<TextView>(R.id.tormeNexTextView) ?: entry as? TextView)?.text?.toString() == text
        }.map { resources.getResourceEntryName(it.id) }
    }

    /** Taps "Comprar lector" in the open drawer and returns the page the browser is started on. */
    private fun MaterialCommonActivity.buyReaderByTap(): String? {
        while (shadowOf(app).nextStartedActivity != null) Unit
        tap(findViewById<DrawerMenu>(R.id.drawer_layout).getMenu().findViewById<View>(R.id.buyNowButtonBig))
        findViewById<DrawerMenu>(R.id.drawer_layout).settle()
        var browser: Intent? = null
        waitUntil {
            browser = browser ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            browser != null
        }
        return browser!!.dataString
    }

    @Test
    fun `Comprar lector's tap opens the browser on the page the server answers, again on a second tap`() {
        val ana = logIn()
        installBrowser(app)
        val screen = openDrawer()
        assertEquals(listOf("buyNowButtonBig"), screen.buyReaderShown())
        val first = screen.buyReaderByTap()
        assertEquals("${user.backend.url}web/buy-reader?accountId=${ana.id}&token=${ana.buyReaderToken}", first)
        screen.openDrawerMenu()
        assertEquals(first, screen.buyReaderByTap())
    }

    @Test
    fun `once a reader is bought the drawer offers only the menu entry`() {
        logIn()
        // As a reader's first sale marks it (MaterialPaymentWithQposPresenter.onReaderReady).
        val loginData = GlobalContext.get().get<LoginDataService>().loginData.value!!.data!!
        loginData.subsidiary.saveReaderWasPurchased(true, app, loginData.user.userId)
        assertEquals(listOf("tormeNexMenuItem"), openDrawer().buyReaderShown())
    }
}
