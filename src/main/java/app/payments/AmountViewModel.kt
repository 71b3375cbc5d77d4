/*
 * Holds the amount entry for a recharge company and publishes the entered money on request. An
 * AmountInput is built once from the chosen currency and the constraints of the company's single
 * service. publishAmount posts its current moneyAmount as a one-shot event. The optional card data
 * is passed through unchanged.
 */
package app.payments

import androidx.lifecycle.ViewModel
import com.model.ixvaza.mitaVan.model.RechargeCompany
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent
import model.AmountInput

class AmountViewModel(
    selectedCurrency: MaterialCurrency,
    company: RechargeCompany,
    private val cardData: GarlaNorData?
) : ViewModel() {

    private val materialMoneyEvent = MutableLiveEvent<MaterialMoney>()
    private val amountInput = AmountInput(
        selectedCurrency,
        company.getSingleService().constraints
    )

    fun publishAmount() {
        materialMoneyEvent.postValue(amountInput.moneyAmount)
    }

    fun getAmountInput(): AmountInput = amountInput
    fun getCardData(): GarlaNorData? = cardData
    fun getMaterialMoneyEvent(): LiveEvent<MaterialMoney> = materialMoneyEvent
}
