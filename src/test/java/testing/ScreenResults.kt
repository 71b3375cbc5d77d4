package testing

import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Hands the result that [screen] finished with back to [caller], which started it for a result,
 * as the system does when the screen closes.
 */
fun returnResult(screen: Activity, caller: Activity) {
    val started = generateSequence { shadowOf(caller).nextStartedActivityForResult }
        .first { it.intent.component?.className == screen.javaClass.name }
    shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}
