/*
 * Robolectric tests of MaterialSaleNumpad wired to a real SaleNumpad view inside a bare Activity.
 * The callback interface is faked to record the first item, each later update, and max-amount
 * calls. Keys are pressed by clicking button ids from the numpad layout. The total text is
 * compared with MaterialMoneyHelper's formatting of the expected amount, so the tests do not
 * hard-code a display format.
 */
package com.ixvaza.features.sale.customAmount.numpad

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.Event
import com.ixvaza.core.views.saleNumpad.R
import com.ixvaza.core.views.saleNumpad.SaleNumpad
import com.model.ixvaza.model.CustomAmountProduct
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.Tax2
import model.MaterialMoneyHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sale tab's keypad: digits typed build the custom amount in cents, backspace drops the last
 * digit, and amounts past the item limit are refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialSaleNumpadTest {

    private val pesos = MaterialCurrency("032", "$")
    private lateinit var numpad: SaleNumpad
    private lateinit var total: AppCompatTextView
    /**
     * added keeps the item made by the first accepted digit; updated keeps every later change to
     * it.
     */
    private val added = mutableListOf<CustomAmountProduct>()
    private val updated = mutableListOf<CustomAmountProduct>()
    /**
     * Counts onMaxAmountReached calls.
     */
    private var maxReached = 0

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        numpad = SaleNumpad(activity)
        total = AppCompatTextView(activity)
        // A merchant with its default settings: no optional product taxes.
        val merchant = Gson().fromJson("{}", MerchantSettings::class.java)
        // The instance is not stored. The tests reach it only through numpad clicks and see its
        // effects in total and the callback lists.
        MaterialSaleNumpad(
            activity, true, null, numpad, total, AppCompatTextView(activity), AppCompatButton(activity),
            "Impuestos", "Agregar impuestos", "Monto", pesos, arrayListOf(pesos),
            lazyOf(object : AnalyticsLogger { override fun logEvent(event: Event) {} }), merchant,
            object : MaterialSaleNumpad.SaleNumpadInterface {
                override fun clearSale() {}
                override fun updateItem(currentItem: CustomAmountProduct) { updated.add(currentItem) }
                override fun addItem(currentItem: CustomAmountProduct) { added.add(currentItem) }
                override fun requestTaxesFor(currentItem: CustomAmountProduct) {}
                override fun requestDescriptionFor(currentItem: CustomAmountProduct) {}
                override fun clearItem(customAmountProductCountDownItem: CustomAmountProduct) {}
                override fun onMaxAmountReached() { maxReached++ }
                override fun addItemToCart() {}
                override fun updateItemTaxesInventory(item: CustomAmountProduct, taxes: ArrayList<Tax2>) {}
                override fun clearTaxes(currentItem: CustomAmountProduct) {}
            })
    }

    /**
     * Clicks each given key id in order.
     */
    private fun type(vararg keys: Int) = keys.forEach { numpad.findViewById<View>(it).performClick() }

    /**
     * Formats an expected amount the way the total text is compared.
     */
    private fun shown(amount: Double) = MaterialMoneyHelper.asString(MaterialMoney(amount, pesos))

    @Test
    fun typedDigitsBuildTheAmountInCents() {
        // Each accepted digit shifts the cents left: 1 gives 1 cent (0.01), 2 gives 12 cents
        // (0.12), and 5 gives 125 cents (1.25).
        type(R.id.button0, R.id.button1, R.id.button2, R.id.button5)

        // The leading zero is ignored; the first accepted digit creates the item.
        assertEquals(1, added.size)
        assertEquals(0.01, added[0].amount.amountOrZero, 0.0)
        assertEquals(1.25, updated.last().amount.amountOrZero, 0.0)
        assertEquals(shown(1.25), total.text.toString())

        // This key drops the last digit here, so 125 cents becomes 12 cents, shown as 0.12.
        numpad.findViewById<View>(R.id.firstExtraBtn).performClick()
        assertEquals(shown(0.12), total.text.toString())
    }

    @Test
    fun aDigitPastTheItemLimitIsRefused() {
        // Ten nines give 9,999,999,999 cents, which is 99,999,999.99.
        repeat(10) { type(R.id.button9) }
        assertEquals(shown(99999999.99), total.text.toString())

        // An eleventh digit would give 99,999,999,991 cents. It is refused, onMaxAmountReached
        // fires once, and the total keeps its old value.
        type(R.id.button1)
        assertEquals(1, maxReached)
        assertEquals(shown(99999999.99), total.text.toString())
    }
}
