/*
 * Hosts the voucher configuration navigation graph inside a floating single-fragment layout.
 * onCreate sets the data-bound content view and places a NavHostFragment for that graph into
 * fl_container. Callers get an intent builder aimed at this activity from getIntentBuilder. The
 * toolbar's up arrow goes down the same path as a back press.
 */
package com.ixvaza.featureVoucherConfig.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.commonresources.databinding.SingleFragmentActivityFloatingLayoutBinding
import com.ixvaza.featureVoucherConfig.R
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class VoucherTypeSelectionActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityFloatingLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_floating_layout)

        supportFragmentManager.apply {
            // The fragment manager restores a tagged fragment after the activity is recreated, so
            // one is added only when none exists yet. Without this check a second host would
            // replace the restored one and reset navigation.
            if (findFragmentByTag(FRAGMENT_TAG) == null) {
                commit {
                    replace(
                        R.id.fl_container,
                        NavHostFragment.create(R.navigation.voucher_config_navigation),
                        FRAGMENT_TAG
                    )
                }
            }
        }
    }

    companion object {
        const val FRAGMENT_TAG = "SERVICES_PAYMENT_FRAGMENT_TAG"
        fun getIntentBuilder(): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(VoucherTypeSelectionActivity::class.java)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // onBackPressed goes through the back dispatcher, so callbacks registered there, such as
        // the fragment's, receive the up arrow too.
        onBackPressed()
        return true
    }
}
