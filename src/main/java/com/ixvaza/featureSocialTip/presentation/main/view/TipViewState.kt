/*
 * Defines the closed set of states a tip screen can receive: display updates for tip chips, tax,
 * total with tip and amount without tip, plus two navigation states carrying the data the next
 * screen needs.
 */
package com.ixvaza.featureSocialTip.presentation.main.view

import com.ixvaza.featureSocialTip.presentation.customTip.main.model.TipConfigurationModel
import com.ixvaza.featureSocialTip.presentation.main.model.ChipTipModel
import com.ixvaza.featureSocialTip.presentation.main.model.TaxDetailModel
import com.ixvaza.featureSocialTip.presentation.main.model.TotalAmountWithTipModel
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart

/**
 * Because the class is sealed, a when expression over these states can be exhaustive without an
 * else branch, so adding a subclass makes such expressions stop compiling until the new case is
 * handled.
 */
sealed class TipViewState {
    data class ShowTipInformation(val chipTipList: List<ChipTipModel>) : TipViewState()
    /**
     * The tax amount arrives as a String, together with its detail list in the same state.
     */
    data class ShowTaxInformation(
        val taxAmount: String,
        val taxDetailList: List<TaxDetailModel>
    ) : TipViewState()

    data class ShowTotalAmountWithTip(val totalAmountWithTip: TotalAmountWithTipModel) :
        TipViewState()

    data class ShowAmountWithoutTip(val amountWithoutTip: String) : TipViewState()

    data class NavigateToCustomTip(
        val materialCurrency: MaterialCurrency,
        val tipConfigurationModel: TipConfigurationModel
    ) : TipViewState()

    /**
     * This class only carries closeCurrentActivity and does not act on it.
     */
    data class NavigateToSaleCheckout(
        val loginData: MaterialLoginData,
        val saleCart: MaterialSaleCart,
        val facturator: Facturator,
        val closeCurrentActivity: Boolean
    ) : TipViewState()
}
