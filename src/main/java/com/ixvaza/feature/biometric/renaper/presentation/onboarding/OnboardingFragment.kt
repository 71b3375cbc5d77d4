/*
 * Runs the onboarding screen of the biometric flow. It inflates a data-bound layout bound to the
 * view model and the view lifecycle. In onViewCreated it applies window insets, sends back presses
 * to the view model, and observes its events. Those events either pop the back stack or navigate
 * to DNI verification onboarding. Each start asks the activity-wide rotation view model for
 * portrait, and each resume logs a screen view.
 */
package com.ixvaza.feature.biometric.renaper.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.feature.biometric.databinding.OnboardingFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.ScreenOrientation
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFragment : Fragment() {

    private lateinit var viewBinding: OnboardingFragmentLayoutBinding

    private val onboardingViewModel: OnboardingViewModel by viewModel()
    /**
     * Scoped to the activity, so the orientation request lands in state that other fragments of
     * the same activity share.
     */
    private val activityRotationViewModel by sharedViewModel<ActivityRotationViewModel>()

    private fun setupView() {
        ViewCompat.requestApplyInsets(viewBinding.root)

        requireActivity().setStatusBarColor()
        // Tied to viewLifecycleOwner so the callback is removed with the view, and a recreated
        // view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner) {
            onboardingViewModel.backRequested()

        }

        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        onboardingViewModel.navigateBack.observeAsEvent(this.viewLifecycleOwner) { back ->
            popBackStackOrFinish()
        }

        onboardingViewModel.navigateToDniVerification.observeAsEvent(this.viewLifecycleOwner) {
            findNavController().navigate(
                OnboardingFragmentDirections.actionToDniVerificationOnboarding()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = OnboardingFragmentLayoutBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@OnboardingFragment.onboardingViewModel
            // Setting the view lifecycle owner lets binding expressions observe LiveData only
            // while the view exists.
            this.lifecycleOwner = this@OnboardingFragment.viewLifecycleOwner

        }
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        onboardingViewModel.logScreen()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once, so portrait is requested again each time this screen
        // becomes visible.
        activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedPortraitState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
    }
}
