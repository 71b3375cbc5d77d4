package main.view.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.printScreen
import testing.textsIn
import java.time.Duration

/**
 * The home's tabs as a merchant opens them after the login: the sale and business tabs show their
 * titles, and the account tab its balance and movements labels and the movement filters.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class HomeTabsTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    private fun logIn(): FragmentActivity {
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2)
        return user.logIn("ana@comercio.com", "clave-1")
    }

    private fun tab(home: FragmentActivity): View = home.findViewById(R.id.fragmentContainer)

    @Test
    fun `the sale and business tabs show their titles`() {
        val home = logIn()

        clickText(home, "Vender Vender")
        printScreen(home)
        assertEquals("Vender", tab(home).findViewById<TextView>(R.id.tv_title).text.toString())

        clickText(home, "Negocio Negocio")
        printScreen(home)
        assertEquals("Negocio", tab(home).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun `the account tab labels its balance and movements and a movement filter stays chosen`() {
        val home = logIn()

        clickText(home, "Mi cuenta Mi cuenta")
        printScreen(home)
        val texts = textsIn(tab(home))
        assertTrue(texts.toString(), texts.containsAll(listOf("Dinero disponible", "Dinero a acreditar", "Movimientos")))

        // The filters: choosing one keeps it chosen (the list's filter follows the tab, not back).
        val tabs = tab(home).findViewById<TabLayout>(R.id.tl_tabs)
        assertEquals(listOf("Todos", "Ingresos", "Egresos"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        clickText(home, "Egresos")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(2, tabs.selectedTabPosition)
        clickText(home, "Ingresos")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, tabs.selectedTabPosition)
    }
}
