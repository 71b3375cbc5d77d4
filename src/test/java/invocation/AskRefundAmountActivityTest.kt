/*
 * Opens AskRefundAmountActivity with login data and a past sale built in code, types digits into
 * its amount field and presses continue. Typed digits read as cents and are capped at what is left
 * to refund. The intent then started toward the QPOS reader screen is read for its amount and its
 * refund flag. Each open() builds a fresh screen, because continuing finishes the previous one.
 */
package invocation

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.terminal.config.ReaderConfigurations
import checkout.Readers.QPOS.MaterialPaymentWithQposReaderActivity
import com.google.gson.Gson
import com.ixvaza.model.HistoryOperation
import com.ixvaza.mpossdk.R
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.tap

/**
 * The refund amount screen of a past sale: it never lets the amount pass what is left to refund,
 * and the amount it accepts goes to the reader screen of the refund.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AskRefundAmountActivityTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Code 032 matches the currency code given to the sale in open().
     */
    private val pesos = MaterialCurrency("032", "$")

    private fun open(): AskRefundAmountActivity {
        // The reader configurations are parsed from JSON with an empty default configuration and
        // an empty model map.
        val settings = MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos,
            Gson().fromJson("{\"defaultConfiguration\":{},\"modelMap\":{}}", ReaderConfigurations::class.java))
        val loginData = MaterialLoginData(AppConfig(false), settings, UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()))
        // A sale of 100 with an active refund of 30 and a canceled one of 20: 70 is left.
        val refund = { total: Double, canceled: Boolean -> HistoryOperation().apply { setTotal(total); setCanceled(canceled) } }
        val sale = HistoryOperation().apply {
            setId(9)
            setCurrencyCode("032")
            setTotal(100.0)
            // linkedMapOf keeps the refunds in the given order, keyed by string ids.
            setRefunds(linkedMapOf("1" to refund(30.0, false), "2" to refund(20.0, true)))
        }
        val intent = Intent(context, AskRefundAmountActivity::class.java)
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            .putExtra(IxvazaConstants.KEY_HISTORY_OPERATION, sale)
        // Robolectric's setup() takes the activity through create, start and resume, so its views
        // are filled before the test reads them.
        return Robolectric.buildActivity(AskRefundAmountActivity::class.java, intent).setup().get()
    }

    /**
     * The digits are set in one go and read as cents, so "2550" becomes 25,50.
     */
    private fun type(screen: AskRefundAmountActivity, digits: String) {
        val input = screen.findViewById<EditText>(R.id.input)
        input.setText(digits)
        // Idling lets any work the field posts after the change run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun continueWith(screen: AskRefundAmountActivity): Intent {
        // Looks up the toolbar button by id first. If the layout has none, it reads the private
        // actionButton field by reflection.
        val button = screen.findViewById<TextView>(R.id.action_bar_button) ?: continueButton(screen)
        tap(button)
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the next intent the screen started. A null here makes amount() fail, meaning
        // continue started nothing.
        return shadowOf(screen).nextStartedActivity
    }

    private fun continueButton(screen: AskRefundAmountActivity) =
        AskRefundAmountActivity::class.java.getDeclaredField("actionButton").apply { isAccessible = true }.get(screen) as Button

    /**
     * The amount travels as a serialized MaterialMoney under KEY_MATERIAL_AMOUNT.
     */
    private fun amount(next: Intent) = (next.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_AMOUNT) as MaterialMoney).amountOrZero

    @Test
    fun anAmountAboveWhatIsLeftIsCutToItAndARefundBelowGoesAsTyped() {
        val screen = open()
        // The field starts filled with the whole 70,00 left, and the header text ends with the
        // same figure.
        assertEquals("70,00", screen.findViewById<EditText>(R.id.input).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.refundTop).text.toString().endsWith("70,00"))

        // 95,00 is more than the 70,00 left: the field shows 70,00 and that is what is refunded.
        type(screen, "9500")
        // "9500" is 95,00, which is above 70,00, so the field is rewritten to the cap.
        assertEquals("70,00", screen.findViewById<EditText>(R.id.input).text.toString())
        val capped = continueWith(screen)
        assertEquals(MaterialPaymentWithQposReaderActivity::class.java.name, capped.component?.className)
        assertEquals(70.0, amount(capped), 0.001)
        assertEquals(true, capped.getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_REFUND, false))
        // Continuing finishes this screen, so the second case opens a new one.
        assertTrue(screen.isFinishing)

        val second = open()
        type(second, "2550")
        // 25,50 is under the 70,00 cap, so it stays as typed and is refunded as 25.5.
        assertEquals("25,50", second.findViewById<EditText>(R.id.input).text.toString())
        assertEquals(25.5, amount(continueWith(second)), 0.001)
    }
}
