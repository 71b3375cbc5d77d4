/*
 * Robolectric tests of InputTaxesView set up with two percentage taxes, IVA at 21.0 and IIBB at
 * 3.0, on an item of 100.0. Each tax's row is found by a view tag equal to the tax id, and a test
 * types into its percentage input. getTaxes turns filled rows into RateTax values linked to their
 * setting. showErrors marks filled rows with the tax's description.
 */
package com.ixvaza.features.sale.views

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.customviews.CustomTextInputLayout
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.PercentTax
import com.model.ixvaza.model.RateTax
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cart's tax inputs: one row per tax, a typed rate becomes that tax's rate for the item,
 * untouched rows add nothing, and only filled rows are flagged with the tax's description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputTaxesViewTest {

    private val pesos = MaterialCurrency("032", "$")
    /**
     * Arguments used here: id (also the row's tag), name, rate, and the description that
     * showErrors later shows.
     */
    private val iva = PercentTax("iva", "IVA", 21.0, "Tasa fija del 21%", false)
    private val iibb = PercentTax("iibb", "IIBB", 3.0, "Tasa fija del 3%", false)
    private lateinit var view: InputTaxesView

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = InputTaxesView(activity)
        activity.setContentView(view)
        // PERCENTAGE mode is what makes the typed digits a rate in hundredths.
        view.setUp(listOf(iva, iibb), pesos, IxvazaConstants.TaxInputMode.PERCENTAGE, arrayListOf(), MaterialMoney(100.0, pesos))
    }

    /**
     * Rows are tagged with the tax id, so "iva" finds IVA's row.
     */
    private fun row(id: String): View = view.findViewWithTag(id)

    @Test
    fun typedRateBecomesTheTaxOfTheItem() {
        // Digits are typed as hundredths, as on the keypad: 2100 is 21,00%.
        row("iva").findViewById<EditText>(R.id.taxPercentageInput).setText("2100")

        val taxes = view.getTaxes()

        // IIBB's row is left empty, so only one tax comes back, and its setting is the same iva
        // object.
        assertEquals(1, taxes.size)
        assertEquals(iva, taxes[0].setting)
        assertEquals(21.0, (taxes[0] as RateTax).rate, 0.0)
    }

    @Test
    fun onlyFilledRowsShowTheTaxDescriptionAsError() {
        // Following the hundredths rule, 500 is 5,00% for IIBB.
        row("iibb").findViewById<EditText>(R.id.taxPercentageInput).setText("500")

        view.showErrors()

        assertEquals("Tasa fija del 3%", row("iibb").findViewById<CustomTextInputLayout>(R.id.taxInputLayout).error)
        // IVA's row was never filled, so it gets no error.
        assertNull(row("iva").findViewById<CustomTextInputLayout>(R.id.taxInputLayout).error)
    }
}
