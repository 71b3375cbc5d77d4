package testing

import android.os.Looper
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import backend.LocalBackend
import com.ixvaza.payments.transaction.core.configuration.PaymentsModule
import com.telvavel.ixvaza.ApiClientModule
import org.junit.Assert.assertTrue
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The real application (MposApplication, created lazily: the test class carries
 * @LazyApplication(ON)) on [backend]. The app sets its API client and payments module once a
 * process, so an earlier test's app is released before this one starts and this one in [stop].
 */
class AppOnBackend(val backend: LocalBackend = LocalBackend().start()) {

    /** Held here: the monitor keeps its callbacks only weakly. */
    private val hostSetting = ApplicationLifecycleCallback { app, stage ->
        if (stage == ApplicationStage.PRE_ON_CREATE) {
            backend.pointAppHosts(app)
            release()
        }
    }

    private fun release() {
        ApiClientModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(ApiClientModule, null)
        PaymentsModule.release()
    }

    /** Points the app's hosts at [backend] just before the application's onCreate. */
    fun pointHostsOnCreate() = ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(hostSetting)

    fun stop() {
        backend.stop()
        stopKoin()
        release()
    }
}

/** Lets the main thread run (its delayed work too) until [done]; fails after 15 s. */
fun waitUntil(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    assertTrue(done())
}
