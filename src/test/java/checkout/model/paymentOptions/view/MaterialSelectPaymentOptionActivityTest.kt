/*
 * Opens MaterialSelectPaymentOptionActivity with all its extras set by hand: cart, login data, two
 * payment methods, a read card, a reader and the amount. The screen shows the card's methods
 * first, then the installments of the chosen method, and Back returns from installments to
 * methods. Choosing an installment starts InputCvvActivity for a result; the test checks the
 * method, option, payment flag and amount that the intent carries. setUp starts Koin and registers
 * Picasso's provider before the screen is built, and tearDown stops Koin.
 */
package checkout.model.paymentOptions.view

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.card.CardData
import app.payment.card.TrackData
import app.config.StatusBarConfiguration
import app.payment.method.PaymentMethod2
import app.terminal.config.ReaderConfigurations
import checkout.inputUserData.inputCvv.InputCvvActivity
import com.google.gson.Gson
import com.ixvaza.config.legacyModule
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.mpossdk.R
import com.model.ixvaza.config.AppConfiguration
import com.squareup.picasso.PicassoProvider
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
import config.TransactionConfiguration
import device.TerminalDevice
import fees.Installment2
import fees.TaggedInstallment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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

/**
 * The payment option screen of a read card: the card's payment methods, then the installments of
 * the one chosen; an installment leads on to the card flow's security-code step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialSelectPaymentOptionActivityTest {

    /**
     * Used to build the intent and read the expected string resources.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private val pesos = MaterialCurrency("032", "$")

    @Before
    fun setUp() {
        // Records nothing; the screen only needs some AnalyticsLogger to resolve.
        val analytics = object : AnalyticsLogger {
            override fun logEvent(event: com.ixvaza.core.analytics.analytics_public.events.Event) {}
        }
        val configuration = AppConfiguration.Builder().apply {
            transactionConfiguration = TransactionConfiguration.Builder().build()
        }.build()
        // The manifest's Picasso provider, as the app process starts it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixvaza.mpossdk.com.squareup.picasso")
        // The legacy module plus analytics, configuration and status bar settings is what this
        // screen resolves from Koin.
        startKoin {
            modules(legacyModule, module {
                single<AnalyticsLogger> { analytics }
                single { configuration }
                single { StatusBarConfiguration() }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Three idle passes let adapter updates and posted navigation finish.
     */
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Measures and lays out the list again on every call, because its rows change after each tap
     * and Robolectric does no layout on its own. It returns the rows currently attached.
     */
    private fun rows(screen: MaterialSelectPaymentOptionActivity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.optionsList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads the text of one view in a row by its id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun choosingTheMethodAndThenAnInstallmentLeadsToTheCardSecurityCodeStep() {
        // Kept as a variable so the expected installments value can be traced to the second VISA
        // row.
        val threeInstallments = TaggedInstallment(3, "3 cuotas", 3)
        val visa = PaymentMethod2(1, "VISA", "file:///visa.png", false, true, 3, 0, true,
            arrayListOf<Installment2>(TaggedInstallment(1, "1 cuota"), threeInstallments))
        val amex = PaymentMethod2(2, "AMEX", "file:///amex.png", false, true, 4, 0, true,
            arrayListOf<Installment2>(TaggedInstallment(1, "1 cuota")))
        // Reader configurations parsed from minimal JSON with an empty default configuration and
        // an empty model map, since this screen reads no reader settings.
        val settings = MerchantSettings.MerchantSettingsBuilder().build(IdentifiedName(1, "Local"), arrayListOf(pesos), pesos,
            Gson().fromJson("{\"defaultConfiguration\":{},\"modelMap\":{}}", ReaderConfigurations::class.java))
        val loginData = MaterialLoginData(AppConfig(false), settings, UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()))
        val cart = MaterialSaleCart().apply { addItem(MaterialProduct(1, "Café", MaterialMoney(10.5, pesos))) }
        val intent = Intent(context, MaterialSelectPaymentOptionActivity::class.java)
            .putExtra(IxvazaConstants.SALE_CART_KEY, cart)
            .putExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA, loginData)
            .putExtra(IxvazaConstants.KEY_PAYMENT_METHOD_LIST_KEY, arrayListOf(visa, amex))
            .putExtra(IxvazaConstants.MATERIAL_CARD_DATA_KEY, CardData("emv", "411111XXXXXX1111", null, "ANA", null, TrackData("A1B2C3", "FFFF0001")))
            .putExtra(IxvazaConstants.KEY_READER_DATA, TerminalDevice("SN-1", 0.8, ReaderModel.GardazoQposBt, "POS-1", true, true))
            .putExtra(IxvazaConstants.KEY_AMOUNT, MaterialMoney(10.5, pesos))

        // The screen is built directly with setup(), without going through the card flow.
        val screen = Robolectric.buildActivity(MaterialSelectPaymentOptionActivity::class.java, intent).setup().get()
        idle()

        assertEquals(context.getString(R.string.select_payment_option_for_credit_card_title), screen.supportActionBar!!.title.toString())
        // From the card's "411111XXXXXX1111", the screen shows only the last four digits after a
        // fixed mask.
        assertEquals("******* 1111", screen.findViewById<AppCompatTextView>(R.id.cardNumber).text.toString())
        // The card has two methods: the list shows them first.
        assertEquals(listOf("VISA", "AMEX"), rows(screen).map { text(it, R.id.description) })

        // The tap goes to item_container, the clickable view inside the VISA row.
        tap(rows(screen)[0].findViewById<View>(R.id.item_container))
        idle()
        // The same list now shows VISA's two installments instead of the methods.
        assertEquals(listOf("1 cuota", "3 cuotas"), rows(screen).map { text(it, android.R.id.text1) })

        // Back from the installments returns to the methods, not out of the screen.
        screen.onBackPressed()
        idle()
        assertEquals(listOf("VISA", "AMEX"), rows(screen).map { text(it, R.id.description) })

        // VISA is chosen again, then its second row, "3 cuotas", is tapped.
        tap(rows(screen)[0].findViewById<View>(R.id.item_container))
        idle()
        tap(rows(screen)[1])
        idle()

        // The installment choice starts the next step for a result; this reads that started
        // intent.
        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(InputCvvActivity::class.java.name, next.intent.component?.className)
        assertEquals("VISA", (next.intent.getSerializableExtra(IxvazaConstants.KEY_PAYMENT_METHOD_KEY) as PaymentMethod2).name)
        // The option travels under a literal key, not an IxvazaConstants field, so both sides must
        // use this exact string.
        assertEquals(3, (next.intent.getSerializableExtra("KEY_PAYMENT_METHOD_OPTION") as Installment2).installments)
        assertEquals(true, next.intent.getBooleanExtra(IxvazaConstants.MATERIAL_KEY_IS_PAYMENT, false))
        // amountOrZero is compared with a 0.001 tolerance; 10.5 is the amount given in the extras.
        assertEquals(10.5, (next.intent.getSerializableExtra(IxvazaConstants.KEY_AMOUNT) as MaterialMoney).amountOrZero, 0.001)
    }
}
