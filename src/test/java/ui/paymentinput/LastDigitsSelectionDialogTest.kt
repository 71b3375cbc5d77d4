/*
 * Drives the last-digits dialog inside a bare AppCompat host under Robolectric, with Koin
 * supplying the analytics, configuration and status bar objects. setUp builds the dialog's
 * argument bundle: a cart, login data, one VISA method with one and three installments, a swiped
 * card ending in 4242, a reader and the amount. It then shows the dialog and lets the main looper
 * run. Each test types into the fields of the current step, which it takes from the dialog's child
 * fragment, and checks what the host received through the selection callback.
 */
package ui.paymentinput

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.StatusBarConfiguration
import app.payment.card.CardData
import app.payment.card.TrackData
import app.payment.method.PaymentMethod2
import app.terminal.config.ReaderConfigurations
import com.google.gson.Gson
import com.ixvaza.config.legacyModule
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.mpossdk.R
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.AppConfig
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialProduct
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import com.model.ixvaza.model.reader.ReaderModel
import com.squareup.picasso.PicassoProvider
import config.TransactionConfiguration
import device.TerminalDevice
import fees.Installment2
import fees.TaggedInstallment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.tap

/** A screen of the card flow that hosts the dialog and records what it answers. */
class CardFlowHost : AppCompatActivity(), LastDigitsSelectionDialog.SelectionCallback {
    /**
     * Each callback appends one entry, so the list shows both which callbacks ran and how many
     * times.
     */
    val answers = mutableListOf<String>()
    /**
     * Only the success callback sets this; otherwise it stays null.
     */
    var result: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, because AppCompat views and dialogs fail without
        // an AppCompat theme.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override fun onSuccessLastDigitsAndInstallementSelection(viewTag: String, result: Bundle) { answers += "ok"; this.result = result }
    override fun onCancelLastDigitsAndInstallementSelection(viewTag: String) { answers += "cancel" }
    override fun onQuitLastDigitsAndInstallementSelection(viewTag: String) { answers += "quit" }
    override fun onCancelLastDigitsAndInstallementSelectionByErrorsReached(errorMessage: String) { answers += "errors: $errorMessage" }
}

/**
 * The card flow's dialog for a swiped credit card: the card's last four digits are checked against
 * the swipe, then the installment and the security code are asked, and all three go back together.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LastDigitsSelectionDialogTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val pesos = MaterialCurrency("032", "$")
    private lateinit var host: CardFlowHost
    private lateinit var dialog: LastDigitsSelectionDialog

    @Before
    fun setUp() {
        // Registers Picasso's provider under this authority, so Picasso has a context when the
        // dialog loads the payment method's image.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        // Events are dropped; the tests check only the callbacks.
        val analytics = object : AnalyticsLogger {
            override fun logEvent(event: com.ixvaza.core.analytics.analytics_public.events.Event) {}
        }
        val configuration = AppConfiguration.Builder().apply {
            transactionConfiguration = TransactionConfiguration.Builder().build()
        }.build()
        // Koin is started for each test and stopped in tearDown, because a second startKoin
        // without stopKoin throws.
        startKoin {
            modules(legacyModule, module {
                single<AnalyticsLogger> { analytics }
                single { configuration }
                single { StatusBarConfiguration() }
            })
        }
        // The method offers 1 and 3 installments; the first test picks the row labelled "3
        // cuotas".
        val visa = PaymentMethod2(1, "VISA", "file:///visa.png", false, true, 3, 0, true,
            arrayListOf<Installment2>(TaggedInstallment(1, "1 cuota"), TaggedInstallment(3, "3 cuotas", 3)))
        val settings = MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos,
            Gson().fromJson("{\"defaultConfiguration\":{},\"modelMap\":{}}", ReaderConfigurations::class.java))
        val args = Bundle().apply {
            putSerializable(IxvazaConstants.SALE_CART_KEY, MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(10.5, pesos))) })
            putSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, MaterialLoginData(AppConfig(false), settings,
                UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf())))
            putSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY, arrayListOf(visa))
            // The masked number ends in 4242, the digits the first test types as right; any other
            // four digits count as a wrong attempt.
            putSerializable(IxvazaConstants.MATERIAL_CARD_DATA_KEY, CardData("swipe", "411111******4242", null, "ANA", null, TrackData("A1B2C3", "FFFF0001")))
            putSerializable(IxvazaConstants.KEY_READER_DATA, TerminalDevice("SN-1", 0.8, ReaderModel.GardazoQposBt, "POS-1", true, true))
            putSerializable(IxvazaConstants.KEY_AMOUNT, MaterialMoney(10.5, pesos))
        }
        host = Robolectric.buildActivity(CardFlowHost::class.java).setup().get()
        dialog = LastDigitsSelectionDialog.newInstance(args)
        // The tag given here is the one the error test later looks up to see that the dialog is
        // gone.
        dialog.show(host.supportFragmentManager, "LastDigitsAndInstallmentSelect")
        // Lets the show transaction and the dialog's first step run before any test looks up the
        // step.
        idle()
    }

    /**
     * Koin stops after each test, so the next setUp can start it afresh.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Advances the main looper by 300 ms in three passes, so work that one pass posts also runs.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    /**
     * Whatever fragment sits in the dialog's container is the current step, so after a step change
     * this returns the new view.
     */
    private fun step(): View = dialog.childFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()

    private fun enter(digits: String) {
        // The digits step and the security code step are both filled through these four ids; a
        // fifth digit would fail on the index.
        val fields = listOf(R.id.editTextPin1, R.id.editTextPin2, R.id.editTextPin3, R.id.editTextPin4)
        // Each digit goes into its own field in order, so "123" fills only the first three.
        digits.forEachIndexed { i, digit -> step().findViewById<EditText>(fields[i]).setText(digit.toString()) }
        idle()
    }

    @Test
    fun theRightLastDigitsLeadToTheInstallmentsAndTheSecurityCodeAndAllGoBackTogether() {
        // The right digits move the dialog on to the installment step.
        enter("4242")
        val list = step().findViewById<RecyclerView>(R.id.optionsList)
        // A RecyclerView creates its rows only on layout, so the list is measured and laid out as
        // a 1080 by 1920 screen to get its rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Picks the row whose text1 reads "3 cuotas"; single fails if no row matches or more than
        // one does.
        val threeInstallments = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(android.R.id.text1).text.toString() == "3 cuotas" }
        tap(threeInstallments)
        idle()
        // The security code goes through the same fields and completes the selection.
        enter("123")

        // Exactly one success callback ran, and no cancel or error callback.
        assertEquals(listOf("ok"), host.answers)
        val result = host.result!!
        // The chosen installment comes back under the payment method key and carries 3
        // installments.
        assertEquals(3, (result.getSerializable(IxvazaConstants.KEY_PAYMENT_METHOD_KEY) as Installment2).installments)
        assertEquals("4242", result.getSerializable(IxvazaConstants.KEY_DIGITS))
        assertEquals("123", result.getSerializable(IxvazaConstants.KEY_CVV))
    }

    @Test
    fun wrongLastDigitsShowTheErrorAndTheThirdEndsTheFlow() {
        // 1111 is not 4242, so the error shows and no callback runs yet.
        enter("1111")
        assertEquals(View.VISIBLE, step().findViewById<View>(R.id.wrong_number).visibility)
        assertEquals(emptyList<String>(), host.answers)

        enter("2222")
        // The third wrong entry reaches the limit of attempts.
        enter("3333")

        // The error callback gets the text of this string resource as its message.
        assertEquals(listOf("errors: " + context.getString(R.string.swipe_reader_last_digits_attempts_reached)), host.answers)
        // Once the attempts run out, the dialog is removed from the host.
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("LastDigitsAndInstallmentSelect"))
    }
}
