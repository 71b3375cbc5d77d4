package com.ixvaza.featureSocialTip

import android.app.Application
import com.ixvaza.featureSocialTip.api.model.TaxTransactionDetail
import com.ixvaza.featureSocialTip.presentation.main.mapper.TaxDetailMapper
import com.model.ixvaza.model.MaterialCurrency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tips: the taxes of the sale shown beside the tip keep their name and show their amount in the
 * sale's currency, rounded to cents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocialTipTest {

    @Test
    fun aTaxShowsItsNameAndItsAmountInTheSaleCurrency() {
        val model = TaxDetailMapper().map(TaxTransactionDetail("IVA", 21, 1234.567), MaterialCurrency("032", "$"))
        assertEquals("IVA", model.name)
        assertEquals("$ 1.234,57", model.amountWithCurrency)
    }
}
