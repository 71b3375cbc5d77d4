/*
 * Screen that inflates its view-binding layout when created and reapplies fullscreen mode on every
 * resume, with a companion builder that packs the launch request and an animation flag into the
 * intent's bundle.
 */
package com.ixvaza.payments.receipt.landing.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvaza.payments.receipt.landing.databinding.ReceiptLandingActivityBinding
import com.ixvaza.payments.receipt.landing.model.ReceiptLandingRequest
import com.ixvaza.viewutils.extensions.setFullscreen
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class ReceiptLandingActivity : AppCompatActivity() {

    private lateinit var binding: ReceiptLandingActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so reading it before this assignment in onCreate throws
        // UninitializedPropertyAccessException.
        binding = ReceiptLandingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        setFullscreen()
    }

    companion object {
        fun getIntentBuilder(
            receiptLandingRequest: ReceiptLandingRequest,
            startAnimationEnabled: Boolean = true
        ): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(ReceiptLandingActivity::class.java)
                setData(Bundle().apply {
                    // Whatever reads these extras must use these exact key strings, and the
                    // request travels as a Serializable.
                    putSerializable("com.ixvaza.receipt.landing.receipt_landing_request", receiptLandingRequest)
                    putBoolean("com.ixvaza.receipt.landing.start_animation_enabled", startAnimationEnabled)
                })
            }
        }
    }
}
