package wallet.home

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.deposit.transfer.WalletWithdrawBottomSheet
import main.view.home.account.transfer.view.WithdrawSuccessActivity
import backend.LocalBackend
import com.google.android.material.tabs.TabLayout
import com.ixvaza.featureCashIn.presentation.main.CashInActivity
import com.ixvaza.featureCashinPublic.FeatureCashInNavigation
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
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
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
import testing.textsIn
import testing.waitUntil
import java.time.Duration

/**
 * The account tab and the money screens it opens, as the merchant reaches them from the home:
 * the balance and movements, cash-in, withdraw, a movement's detail and the pending balance.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class AccountScreensTest {

    private val user = AppUser()
    private lateinit var ana: LocalBackend.User

    @Before
    fun merchant() {
        ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply {
            acceptedTerms += listOf(1, 2, 4)
            companiesActive = true
        }
    }

    @After
    fun stop() = user.stop()

    private fun call(path: String) = user.backend.call("ana@comercio.com", "clave-1", path).asJsonObject

    private fun sale(amount: String) = user.backend.sale("ana@comercio.com", "clave-1", amount)

    @Test
    fun `the account tab labels the balance and the movements, and its tabs filter them`() {
        sale("1500")
        val home = user.logIn("ana@comercio.com", "clave-1")
        shows(home, "Dinero disponible", "$ 1.500,00", "Dinero a acreditar", "Movimientos", "Todos", "Ingresos", "Egresos")
        waitUntil { "Venta" in shownTexts(home.window.decorView) }

        // Each tab keeps the filter it names: no sale among the debits, the sale among the credits.
        val tabs = home.findViewById<TabLayout>(R.id.tl_tabs)
        clickText(home, "Egresos")
        waitUntil { "Venta" !in shownTexts(home.window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, tabs.selectedTabPosition)
        assertFalse("Venta" in shownTexts(home.window.decorView))
        clickText(home, "Ingresos")
        waitUntil { "Venta" in shownTexts(home.window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, tabs.selectedTabPosition)
        printScreen(home)
    }

    /** The account tab of [home]: its actions wait for the user's right to transfer in the login data. */
    private fun accountTab(home: FragmentActivity) = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!

    @Test
    fun `cash-in by transfer shows the account's CVU and alias`() {
        val home = user.logIn("ana@comercio.com", "clave-1")
        // As the tab's Ingresar button opens it.
        val intent = GlobalContext.get().get<FeatureCashInNavigation>().getCashInIntent().build(home)
        val cashIn = Robolectric.buildActivity(CashInActivity::class.java, intent).setup().get()
        shows(cashIn, "¿Cómo querés ingresar dinero?")
        assertTrue(textsIn(cashIn.window.decorView).containsAll(listOf("Transferencia", "Efectivo")))

        // Its options show the methods the subsidiary enables in the login data; Transferencia opens the sheet.
        (cashIn.supportFragmentManager.findFragmentByTag(CashInActivity.FRAGMENT_TAG) as NavHostFragment)
            .navController.navigate(com.ixvaza.featureCashIn.R.id.toCashInTransfer)
        val sheet = dialogShown()
        shows(sheet, "Número", "ANA.CUENTA", "Alias", "Compartir mis datos", "Listo")
    }

    @Test
    fun `withdraw sends the typed amount to the merchant's bank account and shows it done`() {
        sale("1500")
        ana.bankAccount = "0000003100012345678901"
        val home = user.logIn("ana@comercio.com", "clave-1")
        // As the tab's Retirar button opens it once the bank account is set up.
        WalletWithdrawBottomSheet.newInstance().show(accountTab(home).childFragmentManager, "")
        val sheet = dialogShown()
        shows(sheet, "Retirar dinero")
        sheet.findViewById<EditText>(R.id.aet_amount).apply { "50000".forEach { text.append(it) } }
        clickText(sheet, "Transferir")

        val done = nextScreen(WithdrawSuccessActivity::class.java)
        shows(done, "¡Listo!", "Retiraste", "$ 500,00", "Listo")
        val balance = call("v2/digital-accounts/${ana.id}")["data"].asJsonObject["attributes"].asJsonObject["balance"]
        assertEquals(1000.0, balance.asJsonObject["amount"].asDouble, 0.001)
    }

    @Test
    fun `a movement's detail and the deposits open from the tab`() {
        sale("1500")
        val home = user.logIn("ana@comercio.com", "clave-1")
        waitUntil { "Venta" in shownTexts(home.window.decorView) }
        clickText(home, "Venta")
        shows(nextScreen(JalvoNoActivity::class.java), "$ 1.500,00", "Venta")

        clickText(home, "Dinero a acreditar")
        shows(nextScreen(DepositsActivity::class.java), "Depósitos", "Pendientes", "Pagados", "No tenés depósitos pendientes.")
    }
}
