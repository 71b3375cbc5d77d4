package testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import authentication.view.MaterialAbstractLoginActivity
import authentication.view.MaterialSplashActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.ixvaza.featureWelcome.ui.WelcomeActivity
import com.ixvaza.mpossdk.R
import com.model.ixvaza.config.AppConfiguration
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A user of the real app on the backend stand-in, as on a phone: the application from the manifest
 * (created when [logIn] asks for it: the test class carries @LazyApplication(ON) and
 * @Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])),
 * the launcher splash, the welcome, the login and the home; from there a test goes on by clicking.
 */
class AppUser(val app: AppOnBackend = AppOnBackend()) {

    val backend get() = app.backend

    /**
     * Starts the app at its launcher and logs [username] in with [password], printing each screen;
     * returns the home once its first section shows.
     */
    fun logIn(username: String, password: String): FragmentActivity {
        val context = start()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        printScreen(Robolectric.buildActivity(MaterialSplashActivity::class.java, launcher).setup().get())

        val welcome = nextScreen(WelcomeActivity::class.java)
        printScreen(welcome)
        tap(welcome.findViewById(com.ixvaza.featureWelcome.R.id.alreadyRegistered))

        val login = nextScreen(MaterialAbstractLoginActivity::class.java)
        printScreen(login)
        login.findViewById<EditText>(R.id.editTextEmail).setText(username)
        login.findViewById<EditText>(R.id.editTextPassword).setText(password)
        tap(login.findViewById(R.id.buttonLogin))

        @Suppress("UNCHECKED_CAST")
        val home = nextScreen(Class.forName("main.view.home.HomeActivity") as Class<FragmentActivity>)
        waitUntil { home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
        printScreen(home)
        return home
    }

    /** Starts the application on the stand-in, Google Play services on the phone, nobody logged in. */
    fun start(): Application {
        app.pointHostsOnCreate()
        return RuntimeEnvironment.getApplication().also { installPlayServices() }
    }

    private val configurations = mutableListOf<ApplicationLifecycleCallback>()

    /**
     * Sets the app configuration's part [name] to what [change] makes of it once the application is
     * created, as in an app built with it; for this user's run only.
     */
    fun <T> configure(name: String, change: (T) -> T) {
        val callback = ApplicationLifecycleCallback { _, stage ->
            if (stage == ApplicationStage.CREATED) {
                val configuration = GlobalContext.get().get<AppConfiguration>()
                AppConfiguration::class.java.getDeclaredField(name).apply { isAccessible = true }.run {
                    @Suppress("UNCHECKED_CAST")
                    set(configuration, change(get(configuration) as T))
                }
            }
        }
        configurations += callback
        ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(callback)
    }

    fun stop() {
        configurations.forEach(ApplicationLifecycleMonitorRegistry.getInstance()::removeLifecycleCallback)
        app.stop()
    }
}

/** Google Play services as a phone has them, at the version the libraries ask for. */
fun installPlayServices() {
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = PlayServicesOnDevice.PACKAGE
        longVersionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toLong()
        applicationInfo = ApplicationInfo().apply { packageName = PlayServicesOnDevice.PACKAGE; enabled = true }
    })
}

/**
 * Runs the main thread (its delayed work too) until an activity of [type] is started, then opens it
 * with that intent as the system would.
 */
fun <T : Activity> nextScreen(type: Class<T>): T {
    val app = RuntimeEnvironment.getApplication()
    val started = mutableListOf<String>()
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        var intent: Intent? = shadowOf(app).nextStartedActivity
        while (intent != null) {
            val name = intent.component?.className
            if (name == type.name) return Robolectric.buildActivity(type, intent).setup().get()
            started += name ?: intent.toString()
            intent = shadowOf(app).nextStartedActivity
        }
        Thread.sleep(20)
    }
    throw AssertionError("${type.name} was not started; started: $started")
}

/** The texts that [view] holds, in order. */
fun textsIn(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
    else -> emptyList()
}.filter { it.isNotBlank() }

/** Prints the activity and the texts (a field as `[hint] text`) and buttons it shows. */
fun printScreen(activity: Activity) {
    shadowOf(Looper.getMainLooper()).idle()
    val texts = mutableListOf<String>()
    val buttons = mutableListOf<String>()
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

/**
 * Clicks what the user sees as [text] under [root] (an activity's window, a dialog's): the shown
 * clickable view whose texts join to it, or that holds a text view saying it; fails when none shows
 * within 5 s.
 */
fun clickText(root: View, text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    fun find(view: View): View? {
        if (!view.isShown) return null
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> find(view.getChildAt(i))?.let { return it } }
        if (view.isClickable && (textsIn(view).joinToString(" ") == text || text in textsIn(view))) return view
        return null
    }
    // What the screen's data shows may come a moment later.
    var target = find(root)
    val until = System.currentTimeMillis() + 5_000
    while (target == null && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        target = find(root)
    }
    assertTrue("\"$text\" is not shown: ${textsIn(root)}", target != null)
    tap(target!!)
}

/**
 * Taps [view] as a finger does: brought on screen (a scrolling parent scrolls to it), a down and an
 * up at its centre dispatched to its window's decor view; fails when the touch reaches another view
 * (one lying over it) or nothing.
 */
fun tap(view: View) {
    layOut(view)
    assertTrue("${describe(view)} is not shown", view.isShown)
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    layOut(view)
    val at = IntArray(2).also(view::getLocationInWindow)
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val root = view.rootView
    windowOver(root)?.let { throw AssertionError("a tap on ${describe(view)} reaches the window over it: ${textsIn(it).take(5)}") }
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    val reached = touchTarget(root)
    val onIt = generateSequence(reached) { it.parent as? View }.any { it === view }
    if (!onIt) root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, x, y, 0))
    assertTrue("a tap on ${describe(view)} (${view.width}x${view.height}) at ($x, $y) reaches ${reached?.let(::describe)}", onIt)
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Runs the main thread until [view]'s window has laid it out as the window shows it (what changed
 * since, or a size a test gave it by hand, laid out anew), as before a phone's next frame.
 */
private fun layOut(view: View) {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    view.requestLayout()
    var frames = 0
    while (view.rootView.isLayoutRequested && frames++ < 20) looper.idleFor(Duration.ofMillis(16))
}

/** The view that took the touch going on in [root]: the end of the window's chain of touch targets. */
private fun touchTarget(root: View): View? {
    val first = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
    var view: View = root
    while (view is ViewGroup) {
        val target = first.get(view) ?: return view.takeIf { it !== root }
        view = target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
    }
    return view
}

/**
 * The shown window that the same screen put over [root]'s window (a dialog, a popup) and that takes
 * every touch, if any: a finger reaches that one first.
 */
private fun windowOver(root: View): View? {
    val token = (root.layoutParams as? WindowManager.LayoutParams)?.token
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    fun list(name: String) = (global.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(global) as List<*>).toList()
    val windows = list("mViews")
    val params = list("mParams")
    val mine = windows.indexOf(root)
    if (mine < 0) return null
    return (mine + 1 until windows.size).map { windows[it] as View to params[it] as WindowManager.LayoutParams }.lastOrNull { (window, p) ->
        window.isShown && (p.flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0 &&
            ((token != null && p.token === token) || (root.windowToken != null && p.token === root.windowToken))
    }?.first
}

private fun describe(view: View): String {
    val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
    return "${view.javaClass.simpleName}${id?.let { "#$it" } ?: ""} ${textsIn(view).take(3)}"
}

fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)
