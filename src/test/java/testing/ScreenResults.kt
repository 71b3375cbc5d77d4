package testing

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import authentication.view.MaterialAbstractLoginActivity
import checkout.sendReceipt.SuccessPagerActivity
import com.ixvaza.common.view.DrawerMenu
import com.ixvaza.model.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Installs a browser that opens web links, as a phone has. */
fun installBrowser(context: Context) {
    val browser = ComponentName("navegador", "navegador.Navegador")
    shadowOf(context.packageManager).run {
        addActivityIfNotPresent(browser)
        addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
    }
}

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

/** Another app on the phone, which asks this one for a refund; [answer] is the result it got. */
class AskingApp : Activity() {
    var answer: Int? = null
    private lateinit var request: Intent

    /**
     * Asks for the refund of the sale [number]; the system opens the request on the one screen of
     * the app that takes it, the exported login screen.
     */
    fun askRefund(number: Int): MaterialAbstractLoginActivity {
        request = Intent(Constants.refundIntentAction).putExtra(Constants.operationToRefundIntentExtra, number)
        startActivityForResult(request, 7)
        val taker = packageManager.queryIntentActivities(request, 0).single().activityInfo
        assertEquals(listOf(MaterialAbstractLoginActivity::class.java.name, true), listOf(taker.name, taker.exported))
        return Robolectric.buildActivity(MaterialAbstractLoginActivity::class.java, Intent(request).setClassName(this, taker.name))
            .setup().get().also(::printScreen)
    }

    /** The system hands the result [screen] finished with to the request. */
    fun answerFrom(screen: Activity) = shadowOf(this).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        answer = resultCode.takeIf { requestCode == 7 }
    }

    companion object {
        fun open(): AskingApp = Robolectric.buildActivity(AskingApp::class.java).setup().get()
    }
}
