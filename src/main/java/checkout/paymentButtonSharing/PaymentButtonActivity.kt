/*
 * Hosts one fullscreen screen with the toolbar hidden. It builds a PaymentButtonShareFragment from
 * a sale cart and a facturator read from serializable intent extras.
 */
package checkout.paymentButtonSharing

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialSaleCart
import app.payment2.PaymentButtonShareFragment

class PaymentButtonActivity : MaterialFloatingActivity() {

    override fun configureToolbar(actionBar: ActionBar?) {
        // The safe call skips this setup when there is no action bar; otherwise it enables the up
        // button and sets the payment-link title.
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setTitle(R.string.payment_type_link)
        }
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun getFragmentTag(): String {
        return "PaymentButtonFragment"
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        // Both extras must be present with these exact types; a missing or differently typed extra
        // makes the cast throw, and no fragment is created.
        val materialSaleCart = intent.getSerializableExtra(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart
        val facturator = intent.getSerializableExtra(IxvazaConstants.KEY_FACTURATOR) as Facturator
        return PaymentButtonShareFragment.newInstance(materialSaleCart, facturator)
    }

    companion object
}
