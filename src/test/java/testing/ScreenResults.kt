package testing

import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Hands the result that [screen] finished with back to [caller], which started it for a result,
 * as the system does when the screen closes. A [screen] that took the place of the screen of
 * [request] that [caller] started, which forwarded its result (FLAG_ACTIVITY_FORWARD_RESULT),
 * answers that request.
 */
fun returnResult(screen: Activity, caller: Activity, request: Class<out Activity> = screen.javaClass) {
    val started = generateSequence { shadowOf(caller).nextStartedActivityForResult }
        .first { it.intent.component?.className == request.name }
    shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}
