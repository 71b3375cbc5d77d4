/*
 * Hosts the QR payment flow. It sets a data-bound layout with a single container, places a
 * NavHostFragment for the payment_with_qr_navigation graph in that container, and exposes through
 * its companion the IntentBuilder that opens it.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class PaymentWithQRActivity : AppCompatActivity() {

    private lateinit var viewBinding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding =
            DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)

        // The tag lookup stops a second NavHostFragment from being added when the activity is
        // recreated and the fragment manager has already restored the first one.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_container,
                    NavHostFragment.create(R.navigation.payment_with_qr_navigation),
                    FRAGMENT_TAG
                ).commit()
        }
        // Asks for window insets to be dispatched again to the freshly set root, so views below it
        // can react to them.
        ViewCompat.requestApplyInsets(viewBinding.root)
    }

    companion object {

        const val FRAGMENT_TAG = "PAYMENT_WITH_QR_FRAGMENT_TAG"

        /**
         * Only the target class is set here; callers add anything else before launching.
         */
        fun getIntentBuilder(): IntentBuilder = ActivityIntentBuilder().apply {
            setClass(PaymentWithQRActivity::class.java)
        }
    }
}
