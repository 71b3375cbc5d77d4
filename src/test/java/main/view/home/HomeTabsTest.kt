package main.view.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.printScreen

/**
 * The home's tabs as a merchant opens them after the login: the sale and business tabs show their
 * titles.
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
}
