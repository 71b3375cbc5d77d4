/*
 * Hosts the pay-with-id flow in a single floating container. onCreate reads the serializable sale
 * cart from the launching intent and starts the navigation graph with the cart as the arguments of
 * the document input screen. The companion builds the matching bundle and intent, storing the cart
 * under the same key that onCreate reads.
 */
package com.ixvaza.featurePaymentWithId.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.commonresources.databinding.SingleFragmentActivityFloatingLayoutBinding
import com.ixvaza.featurePaymentWithId.R
import com.ixvaza.featurePaymentWithId.ui.inputId.view.PayWithIdInputIdFragmentArgs
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialSaleCart
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class PaymentWithIdActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityFloatingLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_floating_layout)
        // After recreation the fragment manager restores the tagged host, so this check avoids
        // creating a second one; only the first launch needs the intent extras.
        if (supportFragmentManager.findFragmentByTag("payment_fragment_tag") == null) {
            // A launch without extras throws here; the two require checks then fail with
            // IllegalArgumentException if the cart key is missing or holds another type.
            val extras = intent.extras!!
            val key = IxvazaConstants.SALE_CART_KEY
            require(extras.containsKey(key)) { "$key not found." }
            require(extras.getSerializable(key) is MaterialSaleCart) {
                "The object found is not type of ${MaterialSaleCart::class.java}"
            }
            val saleCart = extras.getSerializable(key) as MaterialSaleCart
            // State loss is allowed so the commit does not throw if the activity has already saved
            // its state.
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(
                    R.id.fl_container,
                    NavHostFragment.create(
                        R.navigation.payment_with_fiscal_id_graph,
                        PayWithIdInputIdFragmentArgs.Builder(saleCart).build().toBundle()
                    ),
                    "payment_fragment_tag"
                )
            }
        }
    }

    companion object {
        fun createBundle(saleCart: MaterialSaleCart):Bundle{
            return Bundle().also {
                // The key must match the one onCreate checks, or launching fails in the require
                // calls.
                it.putSerializable(IxvazaConstants.SALE_CART_KEY, saleCart )
            }
        }
        fun getIntentBuilder(saleCart: MaterialSaleCart): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(PaymentWithIdActivity::class.java)
                setData(createBundle(saleCart))
            }
        }
    }
        /**
         * Toolbar up behaves exactly like back and always reports the event as handled.
         */
        override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
