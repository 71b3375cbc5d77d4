/*
 * Shows the onboarding screen and turns view-model events into navigation. onCreateView binds the
 * layout to the view model. onViewCreated then applies insets, colors the status bar, routes
 * system back presses to the view model and starts observing its events. A back event pops the
 * back stack or finishes the activity, and a continue event navigates to the web view destination.
 */
package com.ixvaza.featureUserData.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.featureUserData.databinding.UserDataOnboardingBinding
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserDataOnboardingFragment: Fragment() {

    private lateinit var binding: UserDataOnboardingBinding
    private val viewModel: UserDataOnboardingViewModel by viewModel()

    private fun setupView() {
        ViewCompat.requestApplyInsets(binding.root)
        requireActivity().run {
            setStatusBarColor()
            // Registered against the view lifecycle, so the callback is removed when the view is
            // destroyed and does not pile up when the view is recreated; system back then goes to
            // the view model's backRequested.
            onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
                viewModel.backRequested()
            }
        }
        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }
        viewModel.navigateToCompleteUserData.observeAsEvent(viewLifecycleOwner) {
            val action = UserDataOnboardingFragmentDirections.toUserDataWebviewFragment()
            findNavController().navigate(action)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserDataOnboardingBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Gives the binding the view's lifecycle for lifecycle-aware values shown in the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        setupView()
        observeViewModel()
    }
}
