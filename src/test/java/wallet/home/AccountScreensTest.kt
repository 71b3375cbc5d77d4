/*
 * Runs the account screens against a local backend reached through an AppUser, with Play Services
 * shadowed as present. Each test first has the backend record sales for Ana, logs her in, walks
 * the screens with text clicks and taps, and checks both the texts shown and the balance the
 * backend reports. The expected amounts are sums of what the backend holds; for example, a 1500
 * sale plus a 300 transfer shows as $ 1.800,00. A screen that the home opens for a result hands
 * that result back only through returnResult.
 */
package wallet.home

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixvaza.features.bankAccountSetup.ui.BankAccountSetupActivity
import org.robolectric.RuntimeEnvironment
import testing.returnResult
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import main.view.home.account.transfer.view.WithdrawSuccessActivity
import backend.LocalBackend
import com.google.android.material.tabs.TabLayout
import com.ixvaza.featureCashIn.presentation.main.CashInActivity
import com.ixvaza.mpossdk.R
import main.view.deposits.view.DepositsActivity
import main.view.home.account.jalvono.view.JalvoNoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice
import testing.call
import testing.dialogShown
import testing.shownTexts
import testing.shows
import testing.sale
import testing.clickText
import testing.nextScreen
import testing.printScreen
import testing.tap
import testing.waitUntil
import java.time.Duration

/**
 * The account tab and the money screens it opens, as the merchant reaches them from the home:
 * the balance and movements, cash-in by transfer and in cash, withdraw, a transfer to another
 * account, a movement's detail and the pending balance.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class AccountScreensTest {

    private val user = AppUser()
    /**
     * Set before each test; its id addresses her digital account, and the tests read and set her
     * bankAccount directly.
     */
    private lateinit var ana: LocalBackend.User

    @Before
    fun merchant() {
        // Every login, sale and balance call below uses this email and password.
        ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply {
            acceptedTerms += listOf(1, 2, 4)
            // With companies active, the account tab offers its money actions.
            companiesActive = true
        }
    }

    @After
    fun stop() = user.stop()

    /**
     * Has the backend record a sale of [amount] for Ana before the app looks at the account.
     */
    private fun sale(amount: String) = user.backend.sale("ana@comercio.com", "clave-1", amount)

    @Test
    fun `the account tab labels the balance and the movements, and its tabs filter them`() {
        sale("1500")
        val home = user.logIn("ana@comercio.com", "clave-1")
        shows(home, "Dinero disponible", "$ 1.500,00", "Dinero a acreditar", "Movimientos", "Todos", "Ingresos", "Egresos")
        // The movements arrive after the balance, so the test waits for the sale's row.
        waitUntil { "Venta" in shownTexts(home.window.decorView) }

        // Each tab keeps the filter it names: no sale among the debits, the sale among the credits.
        val tabs = home.findViewById<TabLayout>(R.id.tl_tabs)
        clickText(home, "Egresos")
        waitUntil { "Venta" !in shownTexts(home.window.decorView) }
        // The two seconds let the tab change settle before its position and the list are checked
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, tabs.selectedTabPosition)
        assertFalse("Venta" in shownTexts(home.window.decorView))
        clickText(home, "Ingresos")
        waitUntil { "Venta" in shownTexts(home.window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, tabs.selectedTabPosition)
        printScreen(home)
    }

    /** The home's account tab, once it shows [balance]. */
    private fun accountTab(balance: String): FragmentActivity {
        // Logs in, opens the account tab by its bottom-navigation label, and waits until the given
        // balance shows.
        val home = user.logIn("ana@comercio.com", "clave-1")
        clickText(home, "Mi cuenta Mi cuenta")
        shows(home, "Dinero disponible", balance)
        return home
    }

    /** The user pulls the account tab down to reload it. */
    private fun pullToRefresh(home: FragmentActivity) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home.findViewById(R.id.srl_swipe)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * Reads the balance straight from the backend at data.attributes.balance.amount, so the checks
     * do not rest on what the screen shows.
     */
    private fun balance(username: String, password: String, id: Int) = user.backend.call(username, password, "v2/digital-accounts/$id")
        .asJsonObject["data"].asJsonObject["attributes"].asJsonObject["balance"].asJsonObject["amount"].asDouble

    /**
     * Clears the field, then appends one digit at a time as keystrokes would arrive; the last two
     * digits are cents, so "50000" is $ 500,00.
     */
    private fun typeAmount(sheet: View, digits: String) =
        sheet.findViewById<EditText>(R.id.aet_amount).apply { text.clear(); digits.forEach { text.append(it) } }

    @Test
    fun `the eye hides the balance, shows it again, and it stays hidden after another tab`() {
        sale("1500")
        val home = accountTab("$ 1.500,00")
        // The balance and the eye as the tab shows them now (the movement row keeps the sale's amount).
        fun balance() = home.findViewById<TextView>(R.id.tv_balanceAmount).text.toString()
        // The icon is eyeclosed_24 while the balance shows and eye_24 while it is hidden.
        fun eye() = home.findViewById<ImageView>(R.id.ib_showBalance)
        fun icon() = shadowOf(eye().drawable).createdFromResId
        assertEquals(R.drawable.eyeclosed_24, icon())
        tap(eye())
        assertEquals("*******", balance())
        assertEquals(R.drawable.eye_24, icon())
        tap(eye())
        assertEquals("$ 1.500,00", balance())
        assertEquals(R.drawable.eyeclosed_24, icon())
        // The balance is hidden again before leaving the tab, to check that the hidden state
        // survives the tab change.
        tap(eye())
        clickText(home, "Configuración Configuración")
        waitUntil { "Dinero disponible" !in shownTexts(home.window.decorView) }
        clickText(home, "Mi cuenta Mi cuenta")
        // Back on the tab, the balance is still masked.
        shows(home, "Dinero disponible", "*******")
        assertEquals(R.drawable.eye_24, icon())
    }

    @Test
    fun `cash-in by transfer shares the account's CVU, and a transfer to it enters the balance`() {
        sale("1500")
        user.backend.addUser("beto@comercio.com", "clave-2", "Kiosco Beto")
        user.backend.sale("beto@comercio.com", "clave-2", "300")
        val home = accountTab("$ 1.500,00")
        clickText(home, "Ingresar")
        val cashIn = nextScreen(CashInActivity::class.java)
        shows(cashIn, "¿Cómo querés ingresar dinero?")
        clickText(cashIn, "Transferencia Transferí desde otra cuenta a tu CVU.")
        val sheet = dialogShown()
        shows(sheet, "Número", "0000003100000000000001", "Alias", "ANA.CUENTA")
        clickText(sheet, "Compartir mis datos")
        // Sharing starts a chooser: the send intent travels inside it as EXTRA_INTENT and carries
        // the shared text as EXTRA_TEXT.
        val shared = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, "0000003100000000000001" in shared)
        clickText(sheet, "Listo")

        // Beto transfers $ 300 to the CVU that Ana shared with him.
        user.backend.call("beto@comercio.com", "clave-2", "transfers", "amount" to "300", "identifier" to "0000003100000000000001")
        // The tab learns of the transfer only on a reload.
        pullToRefresh(home)
        // 1500 + 300 = 1800.
        shows(home, "$ 1.800,00", "Transferencia de Kiosco Beto")
        // The backend's balance agrees with the screen.
        assertEquals(1800.0, balance("ana@comercio.com", "clave-1", ana.id), 0.001)
        // Its detail names the transfer and tells when it was credited.
        clickText(home, "Transferencia de Kiosco Beto")
        val detail = nextScreen(JalvoNoActivity::class.java)
        shows(detail, "$ 300,00", "Transferencia de Kiosco Beto")
        assertTrue(shownTexts(detail.window.decorView).any { it.startsWith("Acreditado el") })
    }

    @Test
    fun `cash-in in cash shows the account's code, and the cash handed in with it enters the balance`() {
        sale("1500")
        val home = accountTab("$ 1.500,00")
        clickText(home, "Ingresar")
        clickText(nextScreen(CashInActivity::class.java), "Efectivo Ingresá efectivo en sucursales adheridas.")
        val sheet = dialogShown()
        shows(sheet, "Ingresá dinero en efectivo", "Buscar sucursales", "Listo")
        // The digits shown under the barcode are the code the backend's cashIn takes.
        val code = sheet.findViewById<TextView>(com.ixvaza.featureCashIn.R.id.text_barcode_data_digits).text.toString()
        assertTrue(sheet.findViewById<ImageView>(com.ixvaza.featureCashIn.R.id.img_barcode).drawable != null)
        clickText(sheet, "Listo")

        // At a branch the merchant shows the code and hands in $ 700.
        user.backend.cashIn(code, 700.0)
        pullToRefresh(home)
        // 1500 + 700 = 2200.
        shows(home, "$ 2.200,00")
    }

    @Test
    fun `withdraw sends the typed amount to the merchant's bank account, and more than the balance is refused`() {
        sale("1500")
        // Setting the bank account directly skips the CBU setup screen, which a later test goes
        // through.
        ana.bankAccount = "0000003100012345678901"
        val home = accountTab("$ 1.500,00")
        clickText(home, "Retirar")
        val sheet = dialogShown()
        shows(sheet, "Retirar dinero")
        // "200000" is $ 2.000,00, more than the 1500 available.
        typeAmount(sheet, "200000")
        clickText(sheet, "Transferir")
        // The refusal opens over the sheet, and the sheet stays open for a second try.
        val refused = dialogShown(over = sheet)
        shows(refused, "Saldo insuficiente", "El saldo disponible es 1500,00")
        clickText(refused, "Aceptar")

        typeAmount(sheet, "50000")
        clickText(sheet, "Transferir")
        val done = nextScreen(WithdrawSuccessActivity::class.java)
        shows(done, "¡Listo!", "Retiraste", "$ 500,00", "Listo")
        // 1500 − 500 = 1000.
        assertEquals(1000.0, balance("ana@comercio.com", "clave-1", ana.id), 0.001)

        // The withdrawal is listed and detailed as one, with the date it was credited.
        clickText(done, "Listo")
        pullToRefresh(home)
        waitUntil { "Retiro a tu cuenta" in shownTexts(home.window.decorView) }
        clickText(home, "Retiro a tu cuenta")
        val detail = nextScreen(JalvoNoActivity::class.java)
        shows(detail, "$ 500,00", "Retiro a tu cuenta")
        assertTrue(shownTexts(detail.window.decorView).any { it.startsWith("Acreditado el") })
    }

    @Test
    fun `a merchant with no bank account registers its CBU on its first withdraw, and withdraws from then on`() {
        sale("1500")
        val home = accountTab("$ 1.500,00")
        clickText(home, "Retirar")
        // Without a bank account, Retirar opens the setup screen instead of the sheet.
        val setup = nextScreen(BankAccountSetupActivity::class.java)
        shows(setup, "Asociá tu cuenta bancaria")
        clickText(setup, "Asociar cuenta")
        val form = dialogShown()
        val account = form.findViewById<EditText>(com.ixvaza.features.bankAccountSetup.R.id.tietBankAccountId)
        // A CBU of 9 digits is refused.
        account.setText("123456789")
        clickText(form, "Asociar")
        val refused = dialogShown(over = form)
        // A CBU must have 22 digits, so nine are refused and nothing is stored.
        shows(refused, "Error al asociar la cuenta", "El CBU debe tener 22 dígitos")
        clickText(refused, "Entendido")
        assertEquals(null, ana.bankAccount)
        account.setText("0000003100012345678901")
        clickText(form, "Asociar")
        waitUntil { setup.isFinishing }
        assertEquals("0000003100012345678901", ana.bankAccount)
        // The setup screen's result reaches the home only this way, and the home then opens the
        // withdraw sheet.
        returnResult(setup, home)
        // The withdrawal goes on to that account; so do the next Retirar and the one after a new login.
        val sheet = dialogShown()
        shows(sheet, "Retirar dinero")
        clickText(sheet, "Volver")
        // The account is now stored, so Retirar opens the sheet directly.
        clickText(home, "Retirar")
        clickText(dialogShown(), "Volver")
        clickText(home, "Configuración Configuración")
        clickText(home, "Cerrar sesión")
        clickText(dialogShown(), "Cerrar sesión")
        // After logging out and back in, the stored account still leads straight to the sheet.
        clickText(accountTab("$ 1.500,00"), "Retirar")
        shows(dialogShown(), "Retirar dinero")
    }

    @Test
    fun `a transfer to another merchant's alias leaves the balance and reaches that account`() {
        sale("1500")
        val beto = user.backend.addUser("beto@comercio.com", "clave-2", "Kiosco Beto")
        val home = accountTab("$ 1.500,00")
        // Extraer goes through the same setup screen, here in its transfer form.
        clickText(home, "Extraer")
        val setup = nextScreen(BankAccountSetupActivity::class.java)
        shows(setup, "Transferí a otra cuenta")
        clickText(setup, "Enviar dinero")
        val destination = dialogShown()
        destination.findViewById<EditText>(com.ixvaza.features.bankAccountSetup.R.id.tietBankAccountId).setText("BETO.CUENTA")
        clickText(destination, "Continuar")
        waitUntil { setup.isFinishing }
        returnResult(setup, home)

        // Once the result is back, the transfer sheet opens over the destination dialog and names
        // Beto and his account number.
        val sheet = dialogShown(over = destination)
        shows(sheet, "Transferir a otra cuenta", "Kiosco Beto", "0000003100000000000002")
        // "20000" is $ 200,00, so Ana keeps 1300 and Beto gets 200.
        typeAmount(sheet, "20000")
        clickText(sheet, "Transferir")
        printScreen(nextScreen(WithdrawSuccessActivity::class.java))
        assertEquals(1300.0, balance("ana@comercio.com", "clave-1", ana.id), 0.001)
        assertEquals(200.0, balance("beto@comercio.com", "clave-2", beto.id), 0.001)
    }

    @Test
    fun `a drag up scrolls the movements to the sixth, and a tap opens it`() {
        // The six sales add up to 2100.
        listOf("100", "200", "300", "400", "500", "600").forEach(::sale)
        val home = accountTab("$ 2.100,00")
        val list = home.findViewById<RecyclerView>(R.id.rv_movements)
        waitUntil { list.adapter!!.itemCount >= 6 }

        // A finger drags the list up from its lowest row in short moves: the first drag lifts the
        // movements over the balance, which reloads the account, and the second scrolls them.
        fun dragUp() {
            // Events use window coordinates, starting at the list's middle, 20 px above its bottom
            // edge.
            val at = IntArray(2).also(list::getLocationInWindow)
            val x = at[0] + list.width / 2f
            val y = at[1] + list.height - 20f
            val time = SystemClock.uptimeMillis()
            val root = list.rootView
            // Events go to the root so that every parent may intercept them as with a real finger;
            // the thirty moves, 30 px and 16 ms apart, carry the finger 900 px up, where the up
            // event ends.
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            (1..30).forEach { root.dispatchTouchEvent(MotionEvent.obtain(time, time + 16L * it, MotionEvent.ACTION_MOVE, x, y - 30f * it, 0)) }
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 16L * 31, MotionEvent.ACTION_UP, x, y - 900f, 0))
            // Lets the scroll and the reload that the drag starts finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        dragUp()
        // The first drag reloads the account, so the rows are awaited again.
        waitUntil { list.adapter!!.itemCount >= 6 }
        dragUp()
        // The oldest sale, sixth in the list, lies whole within the list's room.
        val sixth = list.findViewHolderForAdapterPosition(5)!!.itemView
        val shown = Rect()
        // getGlobalVisibleRect returns false when the row is hidden, and a height equal to the
        // row's means no part of it is clipped.
        assertTrue(sixth.getGlobalVisibleRect(shown) && shown.height() == sixth.height)
        assertTrue("$ 100,00" in shownTexts(sixth))
        tap(sixth)
        shows(nextScreen(JalvoNoActivity::class.java), "$ 100,00", "Venta")
    }

    @Test
    fun `the list's end brings the next page of movements after the first twenty`() {
        (1..25).forEach { sale("${it * 100}") }
        // 100 + 200 + … + 2500 = 100 × 325 = 32.500.
        val home = accountTab("$ 32.500,00")
        val list = home.findViewById<RecyclerView>(R.id.rv_movements)
        // A page holds twenty movements, and the 21st item is the loading row at its end.
        waitUntil { list.adapter!!.itemCount == 21 }
        // The rows the list is told of, as RecyclerView keeps count of them.
        var told = 21
        // Counts rows from the adapter's notifications alone, so a missing or wrong notify call
        // leaves told apart from itemCount.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = list.adapter!!.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        // The merchant scrolls to the list's end, where the loading row asks for the next page.
        list.scrollToPosition(20)
        // The next page brings the last five movements: 20 + 5 = 25, with the loading row gone.
        waitUntil { list.adapter!!.itemCount == 25 }
        assertEquals(25, told)
        list.scrollToPosition(24)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The last row is the oldest sale, $ 100.
        assertTrue("$ 100,00" in shownTexts(list.findViewHolderForAdapterPosition(24)!!.itemView))
    }

    @Test
    fun `a movement's detail and the deposits open from the tab`() {
        sale("1500")
        val home = user.logIn("ana@comercio.com", "clave-1")
        // This test stays on the tab the home opens at, so it waits for the sale's row there.
        waitUntil { "Venta" in shownTexts(home.window.decorView) }
        clickText(home, "Venta")
        // A sale is credited to the account: its detail says so, not that it was refunded.
        val detail = nextScreen(JalvoNoActivity::class.java)
        shows(detail, "$ 1.500,00", "Venta")
        assertTrue(shownTexts(detail.window.decorView).any { it.startsWith("Acreditado el") })

        // The pending balance label opens the deposits screen, which has no deposits here.
        clickText(home, "Dinero a acreditar")
        shows(nextScreen(DepositsActivity::class.java), "Depósitos", "Pendientes", "Pagados", "No tenés depósitos pendientes.")
    }
}
