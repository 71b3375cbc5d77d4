package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import checkout.sendReceipt.SuccessPagerActivity
import com.ixvaza.common.view.DrawerMenu
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Hands the result that [screen] finished with back to [caller], which started it for a result,
 * as the system does when the screen closes. A [screen] that took the place of the screen of
 * [request] that [caller] started, which forwarded its result (FLAG_ACTIVITY_FORWARD_RESULT),
 * answers that request.
 */
fun returnResult(screen: Activity, caller: Activity, request: Class<out Activity> = screen.javaClass) {
    assertTrue("${screen.javaClass.simpleName} hands no result on", request == screen.javaClass || screen.intent.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
    val started = generateSequence { shadowOf(caller).nextStartedActivityForResult }
        .first { it.intent.component?.className == request.name }
    shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * From a sale's [approval] on, as the merchant goes: the receipt's page skipped ("Omitir"), its
 * result back to the approval, [skipped] looking at the approval then, then "Nueva venta", which
 * finishes the approval.
 */
fun skipReceipt(approval: Activity, skipped: () -> Unit = {}) {
    val receipt = nextScreen(SuccessPagerActivity::class.java)
    clickText(receipt, "Omitir")
    waitUntil { receipt.isFinishing }
    returnResult(receipt, approval)
    skipped()
    clickText(approval, "Nueva venta")
    waitUntil { approval.isFinishing }
}

/**
 * Lets the drawer's slide run to its end: Robolectric draws no frames, so the drawer's
 * computeScroll runs once a frame as drawing would.
 */
fun DrawerMenu.settle() = repeat(40) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    computeScroll()
}
