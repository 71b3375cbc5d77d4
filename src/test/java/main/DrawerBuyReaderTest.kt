package main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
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
 * The drawer's "Comprar lector" of MaterialCommonActivity, for the stand-in's merchant logged in:
 * the big button while the merchant has bought no reader.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class DrawerBuyReaderTest {

    private val user = AppUser()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = user.stop()

    /**
     * MaterialCommonActivity opened with the login's data as DynamicLinkLoginRouter opens it, its
     * drawer opened by the toolbar's button.
     */
    private fun openDrawer(): MaterialCommonActivity {
        val loginData = GlobalContext.get().get<LoginDataService>().loginData.value!!.data
        val intent = Intent(app, MaterialCommonActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
        val screen = Robolectric.buildActivity(MaterialCommonActivity::class.java, intent).setup().get()
        val open = app.getString(R.string.Abrir_menu)
        tap(screen.findViewById<View>(R.id.toolbar).touchables.single { it.contentDescription?.toString() == open })
        screen.settleDrawer()
        waitUntil { screen.findViewById<DrawerMenu>(R.id.drawer_layout).isMenuOpen() }
        return screen
    }

    /** Robolectric draws no frames: the drawer's slide runs as drawing would run it. */
    private fun MaterialCommonActivity.settleDrawer() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        findViewById<DrawerMenu>(R.id.drawer_layout).computeScroll()
    }

    /** The drawer's entries that show "Comprar lector", by their ids. */
    private fun MaterialCommonActivity.buyReaderShown(): List<String> {
        val text = getString(R.string.menu13_buy_reader)
        return findViewById<DrawerMenu>(R.id.drawer_layout).getMenu().touchables.filter { entry ->
            entry.isShown && (entry.findViewById<TextView>(R.id.tormeNexTextView) ?: entry as? TextView)?.text?.toString() == text
        }.map { resources.getResourceEntryName(it.id) }
    }

    @Test
    fun `the drawer of a merchant who has bought no reader offers one Comprar lector`() {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        user.logIn("ana@comercio.com", "clave-1")
        assertEquals(listOf("buyNowButtonBig"), openDrawer().buyReaderShown())
    }
}
