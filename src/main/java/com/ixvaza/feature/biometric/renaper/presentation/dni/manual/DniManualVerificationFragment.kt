/*
 * Runs a form screen whose layout is data-bound to DniManualVerificationViewModel, and turns the
 * view model's outputs into UI effects. onCreate asks the shared rotation view model for portrait,
 * onCreateView inflates the binding, and onViewCreated first builds the views and then subscribes
 * to the view model. Back presses and gender choices are passed to the view model instead of being
 * handled here. Loading flags drive two overlays and the continue button. Errors open warning
 * dialogs, and navigation streams move to the photo step, the selfie flow, contact, or closing the
 * activity.
 */
package com.ixvaza.feature.biometric.renaper.presentation.dni.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.databinding.DniManualVerificationFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.dni.model.DniVerificationError
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog.ButtonStyle
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog.DialogType
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.ScreenOrientation
import identity.Gender
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DniManualVerificationFragment : Fragment() {

    /**
     * Koin scopes this view model to the fragment, while activityRotationViewModel is shared with
     * the host activity so the orientation request reaches it.
     */
    private val viewModel: DniManualVerificationViewModel by viewModel()
    private val activityRotationViewModel: ActivityRotationViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView, and the two overlays below in setupViews, so reading any of them
     * earlier throws.
     */
    private lateinit var viewBinding: DniManualVerificationFragmentLayoutBinding
    private lateinit var progressOverlayView: LoadingViewInterface
    private lateinit var loadingView: LoadingViewInterface

    private fun setupViews() {
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
        requireActivity().setStatusBarColor()
        // The callback is bound to viewLifecycleOwner, so it goes away with the view; the press
        // only notifies the view model, and the screen moves when navigateBack emits.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        // Both overlays attach to clRoot with different layouts: this one follows
        // processingRequest, and loadingView follows loading.
        progressOverlayView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.loading_overlay_no_progress,
            LayoutInflater.from(requireContext()),
        )

        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext()),
        )

        viewBinding.etGender.setOnClickListener {
            activity?.hideSoftKeyboard()
            // The list order sets the index the dialog returns, so which = 0 picks Female and 1
            // picks Male, matching the label order built from it.
            val genders = listOf(Gender.Female, Gender.Male)
            val labels = genders.map { g ->
                when (g) {
                    Gender.Male -> getString(R.string.gender_male)
                    Gender.Female -> getString(R.string.gender_female)
                }
            }
            // Passing -1 preselects no item; the index is range-checked before use, and the dialog
            // closes on any tap.
            AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(labels.toTypedArray(), -1) { dialog, which ->
                    if (which in genders.indices) viewModel.onGenderSelected(genders[which])
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun goBack() {
        // Goes back through the generated navigation action rather than popping the back stack.
        val direction = DniManualVerificationFragmentDirections.actionBackToPhoto()
        findNavController().navigate(direction)
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) { goBack() }

        // While true, the keyboard is hidden and both the overlay and the button progress show;
        // false hides the overlay and resets the button.
        viewModel.processingRequest.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                activity?.hideSoftKeyboard()
                progressOverlayView.show()
                viewBinding.bContinue.startProgress()
            } else {
                progressOverlayView.hide()
                viewBinding.bContinue.reset()
            }
        }

        // Three error types open a dialog, and any other type shows nothing.
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                DniVerificationError.UnrecoverableValidationError -> {
                    // Offers a single dismiss button, which reports the error as not resolved.
                    GenericAlertDialog.Builder(DialogType.WARNING)
                        .setTitle(R.string.identification_validation_error_title)
                        .setContentText(R.string.identification_unrecoverable_error_content)
                        .addButton(
                            R.string.understood,
                            ButtonStyle.DISMISS,
                        ) {
                            viewModel.onErrorNotResolved(error)
                        }.build(requireContext())
                        .show()
                }

                // The contact button marks the error resolved and exit marks it not resolved; the
                // contact label embeds the app name string.
                DniVerificationError.UnrecoverableValidationDefaultError -> {
                    GenericAlertDialog.Builder(DialogType.WARNING)
                        .setTitle(R.string.identification_validation_error_title)
                        .setContentText(R.string.identification_unrecoverable_error_content)
                        .addButton(
                            getString(R.string.contact_app_name, getString(R.string.mpos_app_name)),
                            ButtonStyle.NORMAL,
                        ) { viewModel.onErrorResolved(error) }
                        .addButton(
                            R.string.exit,
                            ButtonStyle.DISMISS,
                        ) { viewModel.onErrorNotResolved(error) }
                        .build(requireContext())
                        .show()
                }

                DniVerificationError.ValidationError -> {
                    // Falls back to a generic title when message is null, and leaves out the body
                    // when description is null.
                    GenericAlertDialog
                        .Builder(DialogType.WARNING)
                        .setTitle(error.message ?: getString(R.string.error_inesperado))
                        .apply { error.description?.let { setContentText(it) } }
                        .addButton(
                            R.string.understood,
                            ButtonStyle.NORMAL,
                        ) { viewModel.onErrorResolved(error) }
                        .build(requireContext())
                        .show()
                }

                else -> {}
            }
        }
        // Separate from processingRequest; this only toggles the dialog_loading overlay.
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show() else loadingView.hide()
        }

        viewModel.navigateToSelfieFlow.observeAsEvent(viewLifecycleOwner) {
            // Navigation waits for the button's completion callback, so the progress animation
            // finishes before the selfie flow gets dniData.
            viewBinding.bContinue.completeProgress {
                val direction = DniManualVerificationFragmentDirections.actionToSelfieFlow(it.dniData)
                findNavController().navigate(direction)
            }
        }

        viewModel.navigateToTerminateFlow.observeAsEvent(viewLifecycleOwner) {
            // Finishes the activity and then applies the slide-down exit transition to it.
            activity?.finish()
            activity?.let { TransitionHelper.outToDownTransition(it) }
        }

        viewModel.navigateToContact.observeAsEvent(viewLifecycleOwner) {
            // The activity is finished before the external contact page opens, using the four
            // given animations.
            activity?.finish()
            WebLinkUtil.openWebSiteExternal(
                getString(R.string.identity_verification_contact_url),
                requireContext(),
                R.anim.layout_in_left,
                R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle,
                R.anim.layout_out_right,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the portrait request is made before any view is inflated.
        activityRotationViewModel.setNewOrientation(ScreenOrientation.SelectedPortraitState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment framework adds the returned root itself.
        viewBinding = DniManualVerificationFragmentLayoutBinding.inflate(inflater, container, false)
        // Binding expressions observe the view model against the view lifecycle, not the
        // fragment's.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeViewModel, since the observers use the overlays that setupViews
        // assigns.
        setupViews()
        observeViewModel()
    }
}
