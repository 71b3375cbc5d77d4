/*
 * Shows the screen that follows a successful biometric check and turns the view model's navigation
 * signals into activity changes. Koin supplies the view model, a view model shared with the host
 * activity for orientation, and three navigation helpers. onViewCreated applies insets, colours
 * the status bar and routes system back presses to the view model, then observes its three
 * navigation streams. The prepaid-card and home targets start a new activity and finish the
 * current one, while back pops the stack. Each onStart sets the orientation again and each
 * onResume logs a screen view.
 */
package com.ixvaza.feature.biometric.renaper.presentation.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.feature.activityNavigation.navigation.ActivityNavigation
import com.ixvaza.feature.activityNavigation.navigation.HomeActivityNavigation
import com.ixvaza.feature.biometric.databinding.SuccessFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.transitionForward
import com.ixvaza.viewutils.general.ScreenOrientation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuccessFragment : Fragment() {

    private lateinit var viewBinding: SuccessFragmentLayoutBinding

    private val viewModel: SuccessViewModel by viewModel()
    /**
     * Obtained through Koin's sharedViewModel, so it is the instance shared with the host activity
     * and not one owned by this fragment.
     */
    private val activityRotationViewModel: ActivityRotationViewModel by sharedViewModel()
    private val prepaidCardNavigation: PrepaidCardNavigation by inject()
    private val activityNavigation: ActivityNavigation by inject()
    private val homeActivityNavigation: HomeActivityNavigation by inject()

    private fun setUpView() {
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().setStatusBarColor()
        // The callback is bound to the view lifecycle, so it is removed when the view is destroyed
        // and back presses reach the view model only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }
        viewModel.navigateToPrepaidCards.observeAsEvent(viewLifecycleOwner) {
            prepaidCardNavigation.cardRequestedSuccessIntent.build(requireContext()).startAndFinish()
        }
        viewModel.navigateToHome.observeAsEvent(viewLifecycleOwner) {
            homeActivityNavigation.getHomeIntent().build(requireContext()).startAndFinish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SuccessFragmentLayoutBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = this
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.logScreen()
    }

    /**
     * Finishes the current activity before starting the next one. finish() only schedules the
     * close, so requireActivity() still returns the activity for startActivity and the transition
     * call that follow.
     */
    private fun Intent.startAndFinish() {
        requireActivity().finish()
        startActivity(this)
        requireActivity().transitionForward()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the orientation is applied again when the screen comes back
        // from the background.
        activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedSensorState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        observeViewModel()
    }
}
