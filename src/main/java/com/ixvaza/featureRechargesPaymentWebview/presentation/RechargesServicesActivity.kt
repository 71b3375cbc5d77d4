/*
 * Hosts the recharges services web-view flow in an activity. The companion builder lets other code
 * start it, and onCreate inflates a one-container layout and puts a navigation host for the flow's
 * graph into it. The tag lets later creations find the existing host.
 */
package com.ixvaza.featureRechargesPaymentWebview.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.featureFeatureRechargesPaymentWebview.R
import com.ixvaza.featureFeatureRechargesPaymentWebview.databinding.SingleFragmentActivityLayoutBinding
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder

class RechargesServicesActivity : AppCompatActivity() {
    companion object {
        const val FRAGMENT_TAG = "RECHARGES_SERVICES_WEBVIEW_TAG"
        /**
         * Returns a builder whose target class is already set to this activity.
         */
        fun getIntentBuilder(): IntentBuilder =
            ActivityIntentBuilder().apply { setClass(RechargesServicesActivity::class.java) }
    }

    private lateinit var viewBinding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)

        // Host the navigation graph only once; it is restored on recreation.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction().apply {
                val navHostFragment = NavHostFragment.create(R.navigation.recharges_services_webview_navigation)
                // Uses replace rather than add, so the container holds one host, and the tag is
                // what the lookup above checks.
                replace(R.id.fl_container, navHostFragment, FRAGMENT_TAG)
            }.commit()
        }
    }
}
