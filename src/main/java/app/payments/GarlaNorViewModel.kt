/*
 * Exposes a card's data and its recharge company as LiveData for a screen, together with a
 * one-shot finish signal. Both values are posted once at construction. getMaterialMoney derives a
 * money value from the card data and recomputes it whenever that data changes.
 */
package app.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.model.ixvaza.mitaVan.model.RechargeCompany
import com.model.ixvaza.mitaVan.model.GarlaNorData
import com.model.ixvaza.model.MaterialMoney
import com.utils.ixvaza.viewModel.LiveEvent
import com.utils.ixvaza.viewModel.MutableLiveEvent

class GarlaNorViewModel(cardData: GarlaNorData, company: RechargeCompany) : ViewModel() {
    private val company = MutableLiveData<RechargeCompany>()
    private val cardData = MutableLiveData<GarlaNorData>()

    private val finishEvent = MutableLiveEvent<Boolean>()

    init {
        this.company.postValue(company)
        this.cardData.postValue(cardData)
    }

    fun getFinishEvent(): LiveEvent<Boolean> = finishEvent

    fun getCardData(): LiveData<GarlaNorData> = cardData

    fun getCompany(): LiveData<RechargeCompany> = company

    /**
     * Each call returns a new mapped LiveData, so observe a single returned instance.
     */
    fun getMaterialMoney(): LiveData<MaterialMoney> =
        Transformations.map(cardData) { toMaterialMoney(it) }

    fun signalFinish() {
        finishEvent.postValue(true)
    }

    /**
     * Only the currency comes from the card; the amount is fixed at 0.0, e.g. a card in any
     * currency yields 0.0 in that currency.
     */
    private fun toMaterialMoney(data: GarlaNorData) = MaterialMoney(
        amount = 0.0,
        currency = data.amount.currency
    )
}
