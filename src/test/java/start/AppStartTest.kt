package start

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import authentication.view.MaterialAbstractLoginActivity
import authentication.view.MaterialSplashActivity
import backend.LocalBackend
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvaza.MposApplication
import com.ixvaza.featureWelcome.ui.WelcomeActivity
import com.ixvaza.mpossdk.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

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

    private val backend = LocalBackend().start()

    /**
     * The host setting, stored just before the application's onCreate. Held here: the monitor
     * keeps its callbacks only weakly.
     */
    private val hostSetting = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE) backend.pointAppHosts(app)
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun `the app starts at the splash, logs in against the backend stand-in and shows the home`() {
        // A merchant who has accepted the terms before (a new one is sent to them first).
        backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").acceptedTerms += listOf(1, 2)
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(hostSetting)
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MposApplication)
        installPlayServices()

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(MaterialSplashActivity::class.java, launcher).setup().get()
        printScreen(splash)

        val welcome = nextScreen(WelcomeActivity::class.java)
        printScreen(welcome)
        welcome.findViewById<View>(com.ixvaza.featureWelcome.R.id.alreadyRegistered).performClick()

        val login = nextScreen(MaterialAbstractLoginActivity::class.java)
        printScreen(login)
        login.findViewById<EditText>(R.id.editTextEmail).setText("ana@comercio.com")
        login.findViewById<EditText>(R.id.editTextPassword).setText("clave-1")
        login.findViewById<View>(R.id.buttonLogin).performClick()

        val home = nextScreen(Class.forName("main.view.home.HomeActivity")) as FragmentActivity
        // The home shows its first section once the account's data has loaded.
        repeat(300) {
            if (home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        printScreen(home)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null)
    }

    /** Google Play services as a phone has them, at the version the libraries ask for. */
    private fun installPlayServices() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PlayServicesOnDevice.PACKAGE
            longVersionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toLong()
            applicationInfo = ApplicationInfo().apply { packageName = PlayServicesOnDevice.PACKAGE; enabled = true }
        })
    }

    /**
     * Runs the main thread (its delayed work too) until an activity of this class is started, then
     * opens it with that intent as the system would.
     */
    private fun <T> nextScreen(type: Class<T>): Activity {
        val app = RuntimeEnvironment.getApplication()
        val started = mutableListOf<String>()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            var intent: Intent? = shadowOf(app).nextStartedActivity
            while (intent != null) {
                val name = intent.component?.className
                if (name == type.name) {
                    @Suppress("UNCHECKED_CAST")
                    return Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
                }
                started += name ?: intent.toString()
                intent = shadowOf(app).nextStartedActivity
            }
            Thread.sleep(20)
        }
        throw AssertionError("${type.name} was not started; started: $started")
    }

    /** Prints the activity and the texts and buttons it shows. */
    private fun printScreen(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        val buttons = mutableListOf<String>()
        fun textsIn(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
            else -> emptyList()
        }.filter { it.isNotBlank() }
        fun walk(view: View) {
            if (!view.isShown) return
            when {
                view is EditText -> texts += "[${view.hint ?: ""}] ${view.text}"
                view.isClickable && (view is TextView || textsIn(view).isNotEmpty()) -> buttons += textsIn(view).joinToString(" ")
                view is TextView -> if (view.text.isNotBlank()) texts += view.text.toString()
                view is ViewGroup -> (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
            }
        }
        walk(activity.window.decorView)
        println("Screen: ${activity.javaClass.name}")
        println("  texts: $texts")
        println("  buttons: $buttons")
    }
}
