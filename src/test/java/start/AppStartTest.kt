package start

import com.ixvaza.MposApplication
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.clickText
import testing.shows

/**
 * The start as a phone runs it: the real application from the manifest (MposApplication: Koin,
 * then AbstractApp.init), the launcher splash and its checks, the welcome screen, the login
 * against the backend stand-in, and the home screen it leads to. Each screen is printed (its
 * activity, texts and buttons).
 *
 * The host setting comes before the start: the application is created only when the test asks for
 * it (LazyApplication), and just before its onCreate the stand-in's URL is stored as the custom
 * host that EditableHostProvider reads (LocalBackend.pointAppHosts), so AbstractApp.init builds
 * the API client on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class AppStartTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun `the app starts at the splash, logs in against the backend stand-in and shows the home`() {
        // A merchant who has accepted the terms before (a new one is sent to them first).
        user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2, 4)
        val home = user.logIn("ana@comercio.com", "clave-1")
        assertTrue(RuntimeEnvironment.getApplication() is MposApplication)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null)
        // Its identity verified and its companies activated, the home stays open and its account tab offers the money's actions.
        clickText(home, "Mi cuenta Mi cuenta")
        shows(home, "Retirar", "Extraer", "Ingresar")
        assertFalse(home.isFinishing)
    }
}
