/*
 * Turns a tax transaction detail into a display row, pairing its name with its amount formatted by
 * MaterialMoneyHelper in the given currency, so the adapter only has to set text.
 */
package com.ixvaza.featureSocialTip.presentation.main.mapper

import com.ixvaza.featureSocialTip.api.model.TaxTransactionDetail
import com.ixvaza.featureSocialTip.presentation.main.model.TaxDetailModel
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import model.MaterialMoneyHelper

internal class TaxDetailMapper {
    fun map(value: TaxTransactionDetail, currency: MaterialCurrency) = TaxDetailModel(
        name = value.name,
        amountWithCurrency = MaterialMoneyHelper.asString(MaterialMoney(value.amount, currency))
    )
}
