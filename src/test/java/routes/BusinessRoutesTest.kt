/*
 * Checks the settings and business endpoints of the backend held by AppUser, calling them through
 * the app's own ServiceGenerator after logIn. The crediting term and the assumed financing cost
 * are changed first, because the installment options fetched afterwards depend on both. Then it
 * covers the staff list, and a category with its subcategory, whose parent is linked by hash.
 * stop() shuts the user down after the test.
 */
package routes

import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.Account
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.FinancingCostInterface
import com.telvavel.ixvaza.interfaces.InstallmentsInterface
import com.telvavel.ixvaza.interfaces.InventoriesInterface
import com.telvavel.ixvaza.interfaces.PaymentMethodInterface
import com.telvavel.ixvaza.interfaces.StaffInterface
import fees.AmountWithInterestInstallment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * The settings and business calls of the backend stand-in, made by the app's own API client once
 * the merchant is logged in: the crediting term chosen and the financing cost taken on, which the
 * card's installments then follow; the staff list; a top-level category and its subcategory.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PlayServicesOnDevice.Availability::class, PlayServicesOnDevice.Installer::class])
class BusinessRoutesTest {

    private val user = AppUser()

    @After
    fun stop() = user.stop()

    @Test
    fun `the business calls are answered as the app reads them`() {
        val ana = user.backend.addUser("ana@comercio.com", "clave-1", "Almacén Ana").apply { acceptedTerms += listOf(1, 2, 4) }
        user.logIn("ana@comercio.com", "clave-1")
        val api = GlobalContext.get().get<ServiceGenerator>()

        val terms = api.createService(PaymentMethodInterface::class.java)
        val visa = terms.getPaymentMethods().execute().body()!!.first { it.name == "VISA" }
        // Before any change, Visa's selected crediting term is the plan named "2".
        assertEquals("2", visa.selectedPlan.name)
        val thirtyDays = visa.plans.first { it.name == "30" }
        assertTrue(terms.selectPaymentPlan(thirtyDays.id).execute().isSuccessful)
        // The methods are fetched again, so this checks the stored choice rather than the local
        // object.
        assertEquals(thirtyDays.id, terms.getPaymentMethods().execute().body()!!.first { it.name == "VISA" }.selectedPlan.id)

        val costs = api.createService(FinancingCostInterface::class.java)
        val plans = costs.installmentsFinancingCost.execute().body()!!
        // Marks plan 3 as assumed on the fetched list, and the whole list is sent back to be
        // saved.
        plans.first { it.id == 3 }.assumed = true
        assertTrue(costs.saveInstallmentsFinancingCost(plans).execute().isSuccessful)
        assertTrue(costs.installmentsFinancingCost.execute().body()!!.first { it.id == 3 }.assumed)

        // A Visa card's 1000: in 3 installments at no cost to the buyer, in 6 with the rate applied;
        // what the merchant receives is less the cost it took on and the chosen term's commission.
        val pesos = MaterialCurrency("032", "$")
        val options = api.createService(InstallmentsInterface::class.java)
            .getAvailablePaymentMethodsForCardData(ana.id, "450995", "chip", "1000.0", "", "", "", "").execute().body()!!.single().paymentOptions
        val withCost = options.filterIsInstance<AmountWithInterestInstallment>().associateBy { it.installmentId }
        // One option without interest and three with it, keyed by installment id.
        assertEquals(listOf(1, 3), listOf(options.size - withCost.size, withCost.size))
        // Plan 3 was assumed by the merchant, so the buyer pays 1000 with no added cost.
        assertEquals(1000.0, withCost.getValue(3).toMoneyWithInterest(pesos).amountOrZero, 0.0)
        // Six installments are not assumed, so the rate applies: 1320 is 1000 times 1.32.
        assertEquals(1320.0, withCost.getValue(6).toMoneyWithInterest(pesos).amountOrZero, 0.0)
        // What the merchant receives on 3 installments, 833.09 to within a cent, is 1000 less the
        // assumed cost and the 30-day term's commission.
        assertEquals(833.09, withCost.getValue(3).toReceivedMoney(pesos).amountOrZero, 0.01)

        val staff = api.createService(StaffInterface::class.java)
        // Role 2 grants OWN_HISTORY but not REFUNDS, as the assertions below check.
        assertTrue(staff.createUser(mapOf("email" to "eva@comercio.com", "firstName" to "Eva", "lastName" to "Gil", "roleId" to "2",
            "subsidiaryId" to ana.id.toString())).execute().isSuccessful)
        val eva = staff.getSubUsers(ana.id).execute().body()!!.single()
        assertEquals("Eva Gil", "${eva.firstName} ${eva.lastName}")
        assertTrue(eva.hasPermission(Account.Permission.OWN_HISTORY))
        assertFalse(eva.hasPermission(Account.Permission.REFUNDS))

        val inventory = api.createService(InventoriesInterface::class.java)
        // Parent id 0 with a null hash creates a top-level category.
        val drinks = inventory.saveCategory(ana.id, "Bebidas", "", 0, null, 0, null).execute().body()!!
        // The subcategory names its parent by both id and hash, and the stored parentId is checked
        // against the hash.
        inventory.saveCategory(ana.id, "Gaseosas", "", drinks.id, drinks.hash, 0, null).execute()
        val categories = inventory.getCategories(ana.id).execute().body()!!.values
        assertNull(categories.first { it.name == "Bebidas" }.parentId)
        assertEquals(drinks.hash, categories.first { it.name == "Gaseosas" }.parentId)
    }
}
