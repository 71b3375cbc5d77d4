/*
 * Builds a SummaryPresenter from merchant settings parsed from JSON, an empty cart, a facturator
 * and a navigator proxy. It then checks the cashback range at its edges, and the path from the
 * summary's amount item into the facturator. The navigator's only visible effect is the counter of
 * refreshSummary calls.
 */
package app.cashback

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.checkout.ui.SaleSummaryNavigator
import app.material.CurrencyAmountOption
import com.google.gson.Gson
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserCapabilities2
import com.model.ixvaza.model.UserSession
import invoicing.SubsidiaryFacturator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The cashback asked with a sale must stay within the merchant's limits, both included; the amount
 * typed in the summary becomes the facturator's cashback and the summary is redrawn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashbackRuleTest {

    /**
     * minAmount 10.0 and maxAmount 100.0 are the limits that both tests check against.
     */
    private val merchant = Gson().fromJson(
        """{"currencies":[],"limits":{"minAmount":10.0,"maxAmount":100.0},
           "selectedCurrency":{"isoCode":{"numeric":"032","alphabetic":"ARS"},"symbol":"$","name_es":"","name_en":"","exchangeRate":1.0,"exponent":"TWO"}}""",
        MerchantSettings::class.java
    )
    private val facturator = SubsidiaryFacturator(merchant)
    private var refreshes = 0
    /**
     * Every navigator call returns null; only refreshSummary is counted, whatever its arguments.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SaleSummaryNavigator::class.java)) { _, method, _ ->
        if (method.name == "refreshSummary") refreshes++
        null
    } as SaleSummaryNavigator
    private val presenter = SummaryPresenter(
        MaterialSaleCart(), merchant, UserSession(1, "token", "ana@comercio.com", "Ana", UserCapabilities2(), arrayListOf()),
        facturator, navigator
    )

    private fun pesos(amount: Double) = MaterialMoney(amount, merchant.selectedCurrency)

    @Test
    fun theCashbackMustStayWithinTheMerchantLimits() {
        // Trace: 10 and 100 are in range while 100.01 and 9.99 are out, so both ends are inclusive
        // and the check is not rounded to whole units.
        presenter.applyCashback(pesos(10.0))
        assertTrue(presenter.isCashbackInRange())
        presenter.applyCashback(pesos(100.0))
        assertTrue(presenter.isCashbackInRange())
        presenter.applyCashback(pesos(100.01))
        assertFalse(presenter.isCashbackInRange())
        presenter.applyCashback(pesos(9.99))
        assertFalse(presenter.isCashbackInRange())
    }

    @Test
    fun theAmountTypedInTheSummaryBecomesTheCashback() {
        val items = presenter.buildSummaryItems(navigator, RuntimeEnvironment.getApplication())
        // single() fails if the summary holds no amount item or more than one.
        val cashbackItem = items.filterIsInstance<CurrencyAmountOption>().single()
        assertEquals(100.0, cashbackItem.maxAmount, 0.0)

        cashbackItem.dispatchAmount(pesos(50.0))

        // The typed 50 is read back from the facturator's taxTotal.
        assertEquals(50.0, facturator.taxTotal.amountOrZero, 0.0)
        assertTrue(presenter.isCashbackInRange())
        // One dispatch leads to exactly one refresh of the summary.
        assertEquals(1, refreshes)
    }
}
