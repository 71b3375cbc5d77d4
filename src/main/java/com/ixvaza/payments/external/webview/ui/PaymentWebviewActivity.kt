/*
 * Hosts the external payment web flow in a toolbar layout. The companion builds the launch intent,
 * carrying an ExternalPaymentRequest under the fragment's request key. setUpView reads that
 * request back from the intent extras, passes its saleCart as start arguments to a
 * NavHostFragment, and adds that host only once. The toolbar's Up button is routed to the back
 * dispatcher, where the fragment's back callback receives it.
 */
package com.ixvaza.payments.external.webview.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.mpossdk.databinding.SingleFragmentActivityLayoutWithToolbarBinding
import com.ixvaza.payments.external.model.ExternalPaymentRequest
import com.ixvaza.payments.external.webview.R
import com.ixvaza.payments.external.webview.ui.fragment.PaymentWebviewFragment
import com.ixvaza.payments.external.webview.ui.fragment.PaymentWebviewFragmentArgs
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class PaymentWebviewActivity : AppCompatActivity() {

    private lateinit var viewBinding: SingleFragmentActivityLayoutWithToolbarBinding

    companion object {

        /**
         * Tag used to find a NavHostFragment that the fragment manager has already restored after
         * the activity is recreated.
         */
        const val FRAGMENT_TAG = "PAYMENT_WEBVIEW_FRAGMENT_TAG"

        /**
         * The request goes under PaymentWebviewFragment.KEY_EXTERNAL_PAYMENT_REQUEST, the same key
         * that setUpView and getExternalPaymentRequest read, so every launch must go through this
         * builder.
         */
        fun getIntentBuilder(externalPaymentRequest: ExternalPaymentRequest): IntentBuilder {
            return ActivityIntentBuilder()
                .apply {
                    setClass(PaymentWebviewActivity::class.java)

                    val data = Bundle().apply {
                        putSerializable(
                            PaymentWebviewFragment.KEY_EXTERNAL_PAYMENT_REQUEST, externalPaymentRequest
                        )
                    }

                    setData(data)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout_with_toolbar)

        setUpView()
    }

    private fun setUpView() {
        setSupportActionBar(viewBinding.toolbar)

        supportActionBar?.apply {
            title = getString(R.string.payment_option_link)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // After recreation the fragment manager restores the tagged host on its own, so a new host
        // is only created on a fresh start; replacing it again would discard the restored
        // navigation state.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            // The !! and the cast require the intent to carry the request stored by
            // getIntentBuilder; any other launch intent throws here.
            val externalPaymentRequest =
                intent.extras!!.getSerializable(PaymentWebviewFragment.KEY_EXTERNAL_PAYMENT_REQUEST) as ExternalPaymentRequest

            // Only saleCart from the request goes into the navigation arguments; the fragment's
            // view model gets the full request from the activity intent instead.
            val fragmentArgs = PaymentWebviewFragmentArgs.Builder(externalPaymentRequest.saleCart).build()

            val navHost = NavHostFragment.create(
                R.navigation.payment_external_webview_navigation,
                fragmentArgs.toBundle()
            )

            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, navHost, FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // onBackPressed runs through the OnBackPressedDispatcher, so the fragment's registered
            // callback handles Up the same way as system back.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }
}
