/*
 * Shows the onboarding slides and connects the slider to the injected view model in both
 * directions. The slider reports its slide count and whether the selected page is the last one.
 * The view model decides whether continue advances or ends, and the fragment then moves the slider
 * forward or closes the activity.
 */
package com.ixvaza.onboarding.appOnboarding.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.onboarding.appOnboarding.databinding.FragmentAppOnboardingBinding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.android.ext.android.inject

internal class AppOnboardingFragment : Fragment() {

    private lateinit var binding: FragmentAppOnboardingBinding
    private val viewModel: AppOnboardingViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set here and must exist before onViewCreated uses it; data binding gets
        // viewLifecycleOwner so its LiveData updates stop with the view.
        binding = FragmentAppOnboardingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSlider()
        observeViewModel()
    }

    private fun setupSlider() {
        with(binding) {
            // Asks for insets to be dispatched again to the root before the padding update below.
            ViewCompat.requestApplyInsets(root)
            requireActivity().setStatusBarColor()
            updateRootTopAndBottomPaddingAccordingInsets()
            simpleSlider.setupTabLayout(tabLayout)
            // Each data set change forwards the new slide count to the view model.
            simpleSlider.onDataSetChangedListener { slideCount ->
                this@AppOnboardingFragment.viewModel.onItemCountUpdated(slideCount)
            }
            // Only the last-page flag is used; it decides whether continue finishes or advances.
            simpleSlider.onPageSelectedListener { _, lastPage ->
                this@AppOnboardingFragment.viewModel.onPageChanged(lastPage)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.continueToNextSlide.observeAsEvent(owner = this) { binding.simpleSlider.moveForward() }
        viewModel.finishOnboarding.observeAsEvent(owner = this) { finishWithResult() }
        viewModel.navigateBack.observeAsEvent(owner = this) { finishWithResult() }
    }

    private fun finishWithResult() {
        // Finishing and going back both end with RESULT_OK; with no attached activity, nothing
        // happens.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
