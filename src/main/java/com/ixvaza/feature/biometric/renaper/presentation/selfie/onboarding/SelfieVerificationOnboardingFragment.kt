/*
 * Shows the onboarding screen that comes before the selfie photo and carries out what its view
 * model decides. onCreate asks the activity-shared rotation view model for sensor-based
 * orientation. onCreateView inflates the data-bound layout and passes it the view model and the
 * success-screen flag from app configuration. onViewCreated then applies insets, sends back
 * presses to the view model, and subscribes to its back-navigation, error and take-picture
 * streams.
 */
package com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.databinding.SelfieVerificationOnboardingFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.selfie.model.SelfieVerificationOnboardingError
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.ScreenOrientation
import com.model.ixvaza.config.AppConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfieVerificationOnboardingFragment : Fragment() {
    private val appConfiguration: AppConfiguration by inject()

    private val viewModel: SelfieValidationOnboardingViewModel by viewModel()
    private val args by navArgs<SelfieVerificationOnboardingFragmentArgs>()
    private val activityRotationViewModel: ActivityRotationViewModel by sharedViewModel()
    private lateinit var viewBinding: SelfieVerificationOnboardingFragmentLayoutBinding

    private fun bindViews() {
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
        requireActivity().setStatusBarColor()

        // Back presses go to the view model instead of popping directly, so it decides when
        // navigateBack fires; tying the callback to viewLifecycleOwner removes it together with
        // the view.
        this.requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.backRequested()
        }
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when nothing is left to pop, so in that case the whole
            // activity is finished with a slide-down transition.
            if (findNavController().popBackStack().not()) {
                this@SelfieVerificationOnboardingFragment.activity?.apply {
                    finish()
                    TransitionHelper.outToDownTransition(this)
                }
            }
        }

        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                SelfieVerificationOnboardingError.AbortingVerification -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(R.string.identification_onboarding_selfie_aborting_error_title)
                        .setContentText(R.string.identification_onboarding_selfie_aborting_error_content)
                        .addButton(R.string.continue_process, GenericAlertDialog.ButtonStyle.NORMAL) {
                            // Continue reports the error as resolved and Exit reports it as
                            // unresolved, so the view model chooses the next step in both cases.
                            viewModel.onErrorResolved(error)
                        }
                        .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS) {
                            viewModel.onErrorNotResolved(error)
                        }
                        .build(requireContext())
                        .show()
                }
                else -> {}
            }
        }

        viewModel.navigateToTakePicture.observeAsEvent(viewLifecycleOwner) {
            // The dniData received through navigation args is passed on to the selfie photo
            // destination.
            SelfieVerificationOnboardingFragmentDirections.actionToSelfiePhoto(args.dniData).let {
                findNavController().navigate(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the view is built, so the activity-scoped view model can
        // switch orientation when the screen opens.
        activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedSensorState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding =
            SelfieVerificationOnboardingFragmentLayoutBinding.inflate(inflater, container, false)
        // The binding needs a lifecycle owner so the LiveData used in the layout updates the views
        // and stops with the view lifecycle.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        viewBinding.hasSuccessScreen = appConfiguration.biometricConfiguration.hasSuccessScreen

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Logging happens in onResume, so it repeats each time the screen returns to the
        // foreground, not only on first creation.
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls use viewLifecycleOwner, which exists only once the view has been created, so
        // they must run here and not in onCreate.
        bindViews()
        observeViewModel()
    }
}
