/*
 * Builds the rows of the cashback summary from the cart and facturator, and feeds cashback edits
 * back into the facturator. buildSummaryItems wires the cashback entry so that each new amount is
 * stored with setRefundAmount. The navigator's refreshSummary then re-reads totals through
 * getTotal, createTotalItem and isCashbackInRange. goBack hands back navigation to the same
 * navigator.
 */
package app.cashback

import android.content.Context
import app.checkout.ui.SaleSummaryNavigator
import app.material.CurrencyAmountOption
import app.material.SimpleSummaryItem
import com.ixvaza.mpossdk.R
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.UserSession
import java.io.Serializable
import model.MaterialMoneyHelper

class SummaryPresenter(private val saleCart: MaterialSaleCart,
                       private val subsidiary: MerchantSettings,
                       private val user: UserSession,
                       private val facturator: Facturator,
                       private var view: SaleSummaryNavigator) : Serializable {



    fun applyCashback(cashback: MaterialMoney) {
        facturator.setRefundAmount(cashback)
    }

    /**
     * Both bounds are inclusive: with minAmount 10 and maxAmount 100, a taxTotal of 100 passes and
     * 100.01 fails.
     */
    fun isCashbackInRange(): Boolean {
        val tipAmountTotal: Double = facturator.taxTotal.getAmountOrZero()
        return (tipAmountTotal >= subsidiary.limits.minAmount) && (tipAmountTotal <= subsidiary.limits.maxAmount)
    }

    fun createCashbackItem(context: Context): CurrencyAmountOption {
        val cashbackTxt = context.getString(R.string.cashback)
        val cashbackMax: Double = subsidiary.limits.maxAmount
        val currentCurrency: MaterialCurrency = subsidiary.selectedCurrency

        // The entry is capped at the subsidiary's maxAmount and shown in its selected currency.
        return CurrencyAmountOption(cashbackTxt,
                4,
                cashbackMax,
                currentCurrency)
    }

    fun createSubtotalItem(context: Context): SimpleSummaryItem {
        val subTotalTxt = context.getString(R.string.Subtotal)
        val cartTotal: MaterialMoney = facturator.calculateCartTotal(saleCart)
        return SimpleSummaryItem(subTotalTxt, MaterialMoneyHelper.asString(cartTotal), 1, 0)
    }

    fun createTotalItem(context: Context): SimpleSummaryItem {
        val totalTxt = context.getString(R.string.Total)
        val cartTotal: MaterialMoney = facturator.calculateCartBase(saleCart)

        return SimpleSummaryItem(totalTxt, MaterialMoneyHelper.asString(cartTotal), 1, 8)
    }

    fun createTipItem(context: Context): SimpleSummaryItem {
        val tipTxt = context.getString(R.string.Propina)
        val totalTip: MaterialMoney = facturator.total
        return SimpleSummaryItem(tipTxt, MaterialMoneyHelper.asString(totalTip), 1, 0)
    }

    fun buildSummaryItems(view: SaleSummaryNavigator, context: Context): ArrayList<Any?> {
        val data = ArrayList<Any?>()

        data.add(createSubtotalItem(context))
        // The tip row is added only when the facturator total is non-zero.
        if (!facturator.total.isZero()) {
            data.add(createTipItem(context))
        }
        val cashbackItem = createCashbackItem(context)
        // The listener uses the view parameter, not the field. It stores the amount before
        // refreshing, so the refresh sees the new refund amount.
        cashbackItem.setOnAmountListener({
            applyCashback(it);
            view.refreshSummary();
        })
        data.add(cashbackItem)
        // The total row goes last because the fragment's bindSummary replaces it by last index.
        data.add(createTotalItem(context))
        return data
    }

    fun getTotal(): MaterialMoney {
        return facturator.calculateCartBase(saleCart)
    }

    fun goBack() {
        view.finishFlow()
    }
}
