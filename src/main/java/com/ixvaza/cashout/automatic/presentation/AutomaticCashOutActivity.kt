package com.ixvaza.cashout.automatic.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.cashout.automatic.viewmodel.AutomaticCashOutViewModel
import com.ixvaza.featureTermsAndConditionsPublic2.R
import com.ixvaza.featureTermsAndConditionsPublic2.databinding.AutoCashOutActivityLayoutBinding
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusLight
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import app.result.IntentBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class AutomaticCashOutActivity : AppCompatActivity() {

    companion object {
        const val FRAGMENT_TAG = "AUTOMATIC_CASH_OUT_FRAGMENT_TAG"

        fun getIntentBuilder(): IntentBuilder = ActivityIntentBuilder().apply {
            setClass(AutomaticCashOutActivity::class.java)
        }
    }

    private val viewModel by viewModel<AutomaticCashOutViewModel>()

    private lateinit var viewBinding: AutoCashOutActivityLayoutBinding

    /**
     * Back always closes the whole flow instead of popping the navigation stack.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFullscreen()
        setStatusLight()
        viewBinding = DataBindingUtil.setContentView(this, R.layout.auto_cash_out_activity_layout)

        // After recreation the NavHostFragment is restored under FRAGMENT_TAG; this guard stops a
        // second one from being added.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.fl_container,
                    NavHostFragment.create(R.navigation.auto_cashout_navigation),
                    FRAGMENT_TAG
                )
            }.commit()
        }

        ViewCompat.requestApplyInsets(viewBinding.root)

        // Safe cast, so a missing host leaves navController null and the navigate call below is
        // skipped.
        val navHostFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? NavHostFragment
        val navController = navHostFragment?.navController

        viewModel.shouldShowOnboarding.observeAsEvent(this) { shouldShowOnboarding ->
            // Onboarding already seen: skip straight to the activation screen
            if (!shouldShowOnboarding) {
                val action = AutoCashOutInfoFragmentDirections.actionAutoCashoutInfoFragmentToAutoCashoutActivationFragment()
                navController?.navigate(action)
            }
        }

        // Runs on every onCreate, after the observer above is registered.
        viewModel.saveShouldShowOnboarding(false)
    }
}
