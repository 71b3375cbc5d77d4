/*
 * Hosts the tap-on-phone navigation graph in a single container. Callers build the launch intent
 * with getIntentBuilder, which stores the OperationRequest as a serializable under
 * KEY_OPERATION_REQUEST_DATA. onCreate reads it back from the intent extras under the same key,
 * turns it into the start arguments of the graph, and creates a NavHostFragment tagged
 * FRAGMENT_TAG.
 */
package com.ixvaza.taponphone.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.taponphone.R
import com.ixvaza.taponphone.TapOnPhoneGraphDirections
import com.model.ixvaza.checkout.OperationRequest
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class TapOnPhoneActivity : AppCompatActivity() {

    private lateinit var binding: SingleFragmentActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)

        // On recreation the fragment manager restores the tagged host by itself, so building it
        // again would replace the restored graph and lose its back stack.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            // A launch with no serializable under this key, or with a value that is not an
            // OperationRequest, fails here with IllegalArgumentException.
            val operationRequest = intent.getSerializableExtra(KEY_OPERATION_REQUEST_DATA) as? OperationRequest ?: throw IllegalArgumentException("Required value was null.")
            val action = TapOnPhoneGraphDirections.actionActivityToStartingFragment(operationRequest)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fl_container, NavHostFragment.create(
                        R.navigation.tap_on_phone_graph,
                        action.arguments
                    ), FRAGMENT_TAG
                )
                .commit()
        }
    }

    companion object {
        const val FRAGMENT_TAG = "TAP_ON_PHONE_FRAGMENT_TAG"
        const val KEY_OPERATION_REQUEST_DATA = "KEY_OPERATION_REQUEST_DATA"

        /**
         * The key must match the one onCreate reads, or the activity throws on launch.
         */
        private fun createArguments(operationRequest: OperationRequest): Bundle {
            val args = Bundle()
            args.putSerializable(KEY_OPERATION_REQUEST_DATA, operationRequest)
            return args
        }

        fun getIntentBuilder(operationRequest: OperationRequest): IntentBuilder {
            val intentBuilder = ActivityIntentBuilder()
            intentBuilder.setClass(TapOnPhoneActivity::class.java)
            intentBuilder.setData(createArguments(operationRequest))
            return intentBuilder
        }
    }
}
