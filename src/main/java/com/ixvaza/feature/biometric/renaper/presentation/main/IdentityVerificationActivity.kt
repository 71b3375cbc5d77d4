/*
 * Hosts the identity verification navigation graph in one container and uses a launch flag to
 * decide whether the user sees the onboarding screen. getIntentBuilder stores the flag in a
 * bundle, and showOnboardingScreen reads it back under the same key. onCreate adds the
 * NavHostFragment under FRAGMENT_TAG and starts following the view model's orientation status.
 * onPostCreate then finds that host by the same tag. When the flag is false and the graph sits on
 * onboardingFragment, it moves on and drops onboarding from the back stack.
 */
package com.ixvaza.feature.biometric.renaper.presentation.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.commonresources.databinding.SingleFragmentActivityLayoutBinding
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.ScreenRotator
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class IdentityVerificationActivity : AppCompatActivity() {

    private val viewModel: ActivityRotationViewModel by viewModel()
    private lateinit var binding: SingleFragmentActivityLayoutBinding
    /**
     * Built with the activity when the activity is constructed, and driven only from the
     * orientation observer.
     */
    private val screenRotator: ScreenRotator = ScreenRotator(this)


    companion object {
        const val FRAGMENT_TAG = "FRAGMENT_TAG"
        private const val SHOW_ONBOARDING_SCREEN = "SHOW_ONBOARDING_SCREEN"
        fun getIntentBuilder(showOnboardingScreen: Boolean): IntentBuilder =
            ActivityIntentBuilder().apply {
                setClass(IdentityVerificationActivity::class.java)
                setData(
                    Bundle().apply {
                        putBoolean(SHOW_ONBOARDING_SCREEN, showOnboardingScreen)
                    }
                )
            }

        // A missing key reads as false, so onboarding is skipped unless the flag was set to true.
        fun showOnboardingScreen(extras: Bundle): Boolean {
            return extras.getBoolean(SHOW_ONBOARDING_SCREEN, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        setFullscreen()
        binding = DataBindingUtil.setContentView(this, R.layout.single_fragment_activity_layout)
        binding.setLifecycleOwner(this)

        // After recreation the fragment manager restores the tagged host, so adding it only when
        // absent keeps a single NavHostFragment.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fl_container,
                    NavHostFragment.create(R.navigation.identity_verification_graph),
                    FRAGMENT_TAG
                )
                .commit()
        }
        observeOrientation()
    }

    private fun observeOrientation() {
        viewModel.orientationStatus.observeAsData(this) {
            screenRotator.rotateScreen(it)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val fragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as NavHostFragment
        // Expects the launch intent to carry extras. When the flag is true, nothing here changes
        // the current destination.
        intent.extras!!.let { extra ->
            if (!showOnboardingScreen(extra)) {
                fragment.navController.currentDestination?.let { destination ->
                    if (destination.id == R.id.onboardingFragment) {
                        // Popping up to onboardingFragment inclusive means Back from the DNI
                        // onboarding does not return to the skipped screen.
                        fragment.navController.navigate(
                            R.id.action_toDniVerificationOnboarding,
                            Bundle(),
                            NavOptions.Builder()
                                .setPopUpTo(R.id.onboardingFragment, true)
                                .build()
                        )
                    }
                }
            }
        }
    }

}
