/*
 * Drives checkout totals from the chosen VAT rate. The selected tax starts as the subsidiary's
 * selected option. On each change, a TaxedFacturator applies the tax to the cart and publishes
 * allTaxes, and each publish recomputes the cart total. Back navigation is delegated to the
 * NavigationViewModel that create supplies.
 */
package checkout.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.vat.Vat
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import invoicing.TaxedFacturator

class CheckoutViewModel private constructor(private val loginData: MaterialLoginData,saleCart: MaterialSaleCart, facturator: Facturator, private val backBehavior: NavigationViewModel) : ViewModel(), BackNavigator by backBehavior {
    /**
     * Computed once at construction, so it does not follow later tax changes.
     */
    val facturatorMoney = facturator.calculateCartBase(saleCart)
    /**
     * first throws NoSuchElementException if no VAT option is marked selected, so construction
     * fails in that case.
     */
    private val selectedTax = MediatorLiveData<Vat>().apply { value = loginData.subsidiary.vatOptions.first { it.isSelected } }
    val taxes = ObservableValue(selectedTax)

    private val selectedMoneySource = MediatorLiveData<MaterialMoney>().apply {
        // If the facturator is not a TaxedFacturator, this source never gets a value, so
        // moneyDetails never updates either.
        addSource(selectedTax) { tax ->
            if (facturator is TaxedFacturator) {
                facturator.applyTax(tax, saleCart)
                value = facturator.allTaxes(saleCart)
            }
        }
    }
    val selectedMoney = ObservableValue(selectedMoneySource)

    private val moneyDetailsSource = MediatorLiveData<MaterialMoney>().apply {
        addSource(selectedMoneySource) {
            value = facturator.calculateCartTotal(saleCart)
        }
    }
    val moneyDetails = ObservableValue(moneyDetailsSource)

    private val facturatorTrigger = ActionMediator<Facturator>().apply { withAction { value = facturator } }
    val facturatorLive = ObservableValue(facturatorTrigger)

    fun triggerFacturator() {
        facturatorTrigger.call()
    }

    fun selectTax(tax: Vat) {
        selectedTax.value = tax
    }

    companion object {
        fun create(loginData: MaterialLoginData, saleCart: MaterialSaleCart, facturator: Facturator): CheckoutViewModel {
            return CheckoutViewModel(loginData, saleCart, facturator, NavigationViewModel())
        }
    }
}
