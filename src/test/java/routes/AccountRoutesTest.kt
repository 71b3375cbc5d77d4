/*
 * Checks the account and money endpoints of the backend held by AppUser, calling them through the
 * app's own ServiceGenerator and Koin-resolved repositories after logIn. One scenario runs in
 * order, and each step depends on the one before. A 500 cash-in to the account code is followed by
 * the automatic cash-out toggle, then a 120 water bill paid from that balance, leaving 380. It
 * ends with the prepaid card's activation and PIN rules. stop() shuts the user down after the
 * test.
 */
package routes

import app.account.Card
import com.ixvaza.cashout.automatic.api.AutomaticCashOutApi
import com.ixvaza.cashout.automatic.api.AutomaticCashOutOption
import com.ixvaza.featureCashIn.api.CashInNetworkApi
import com.ixvaza.featureServicespayment.data_access.ServicesPaymentRepository
import com.ixvaza.repository.core.RepositoryResponse
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.CardsInterface
import com.telvavel.ixvaza.interfaces.v2.AccountInterface
import com.telvavel.ixvaza.model.CardPinChange
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppUser
import testing.PlayServicesOnDevice

/**
 * The account and money calls of the backend stand-in, made by the app's own API client once the
 * merchant is logged in: cash handed in with the account's code and its movement, the automatic
 * cash-out, a company's bill found and paid from the balance, and the prepaid card's activation
 * and PIN.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class AccountRoutesTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun `the account calls are answered as the app reads them`() {
        // Terms 1, 2 and 4 are marked accepted before logging in.
        val ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
        user.logIn("ana@comercio.com", "clave-1")
        val api = GlobalContext.get().get<ServiceGenerator>()
        val account = api.createService(AccountInterface::class.java)
        // Reads the balance live each time it is called, taking amountOrZero of the digital
        // account.
        fun balance() = account.getDigitalAccount(ana.id).execute().body()!!.balance.amount.amountOrZero

        // The cast throws if the call did not succeed, which fails the test at this step.
        val code = runBlocking { api.createService(CashInNetworkApi::class.java).getAccountCode() } as NetworkResponse.Success
        // The cash-in goes to the code the app itself fetched for the logged-in account.
        user.backend.cashIn(code.data.code, 500.0)
        assertEquals(500.0, balance(), 0.0)
        // The cash-in is the only movement on the first page, so single() finds it.
        val listed = account.getAccountMovements(ana.id, 1, null, null).execute().body()!!.pageData.single()
        assertEquals("Ingreso de efectivo", account.getMovement(listed.id).execute().body()!!.description)

        val automatic = api.createService(AutomaticCashOutApi::class.java)
        runBlocking { automatic.changeAutoCashOutState(AutomaticCashOutOption(true)) }
        assertTrue((runBlocking { automatic.getAutomaticCashOutInitialState() } as NetworkResponse.Success).data.enabled)

        // The water company's bill to its customer, its amount and its payment whole from the balance.
        val services = GlobalContext.get().get<ServicesPaymentRepository>()
        // The categories are fetched with priority 1, and the water service is found by name
        // across all of them.
        val categories = runBlocking { services.getServicesListByPriority(1) } as RepositoryResponse.Success
        val water = categories.data.flatMap { it.services }.first { it.name == "Factura de agua" }
        user.backend.issueBill(water.code.toInt(), "123456", "Factura de agua", 120.0)
        val bill = (runBlocking { services.getServiceAmount(water.code, "123456") } as RepositoryResponse.Success).data
        assertEquals(120.0, bill.materialMoney.amountOrZero, 0.0)
        assertTrue(runBlocking { services.makePayment(water.code, "123456", bill.materialMoney) } is RepositoryResponse.Success)
        // 500 from the cash-in minus the 120 bill leaves 380.
        assertEquals(380.0, balance(), 0.0)
        // Once paid, the bill is no longer found and the amount query returns Error.
        assertTrue(runBlocking { services.getServiceAmount(water.code, "123456") } is RepositoryResponse.Error)

        // The prepaid card arrives pending; once active its PIN is set, and changed only with the current one.
        val cards = api.createService(CardsInterface::class.java)
        val card = cards.cards.execute().body()!!.single()
        assertEquals(Card.CardState.Pending, card.mState)
        // A pending card refuses a PIN with 409.
        assertEquals(409, cards.putPin(card.id, CardPinChange("1234", null)).execute().code())
        assertEquals(Card.CardState.Enabled, cards.patchState(card.id, Card.CardState.Enabled).execute().body()!!.mState)
        assertTrue(cards.putPin(card.id, CardPinChange("1234", null)).execute().isSuccessful)
        // The current PIN given, 0000, does not match the 1234 just set, so the change is rejected
        // with 422.
        assertEquals(422, cards.putPin(card.id, CardPinChange("4321", "0000")).execute().code())
        // With the right current PIN, the change to 4321 succeeds.
        assertTrue(cards.putPin(card.id, CardPinChange("4321", "1234")).execute().isSuccessful)
        // After a PIN has been set and changed, the card does not report its PIN as cleared.
        assertFalse(cards.cards.execute().body()!!.single().pinCleared)
    }
}
