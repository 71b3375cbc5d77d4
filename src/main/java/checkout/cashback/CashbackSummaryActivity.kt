/*
 * Floating activity that hosts the cashback selection screen, with a visible toolbar and not
 * fullscreen. createFragment reads the login data, sale cart, payment method and facturator from
 * the launching intent's serializable extras, along with a string reference. It passes all of them
 * to SelectCashbackFragment.newInstance. When an action bar exists, it gets an up button and the
 * cashback title.
 */
package checkout.cashback

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import app.payment.PaymentMethod2
import app.cashback.SelectCashbackFragment

class CashbackSummaryActivity: MaterialFloatingActivity() {
    override fun createFragment(): Fragment {

        // Each cast is to a non-null type, so the launch throws here if any of these four extras
        // is missing or has another type.
        val materialLoginData =  this.intent.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData

        val cartContent = this.intent.getSerializableExtra(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart

        val paymentMethod = this.intent.getSerializableExtra(IxvazaConstants.KEY_PAYMENT_METHOD_KEY) as PaymentMethod2

        val facturator = this.intent.getSerializableExtra(IxvazaConstants.KEY_FACTURATOR) as Facturator

        // getStringExtra gives null when the extra is absent, and the fragment receives that null
        // as is.
        val sdkExternalReference = this.intent.getStringExtra(IxvazaConstants.KEY_SDK_EXT_REF)

        return SelectCashbackFragment.newInstance(cartContent, materialLoginData, paymentMethod, facturator, sdkExternalReference)
    }

    override fun isFullscreen(): Boolean = false

    override fun isToolbarVisible(): Boolean = true

    override fun configureToolbar(actionBar: ActionBar?) {
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setTitle(R.string.cashback)
        }
    }

    override fun getFragmentTag(): String {
        return "SelectPaymentOptionAfterSummaryFragment"
    }
}
