/*
 * Runs the last confirmation screen of identity verification and turns view-model state into
 * overlays, dialogs and navigation. The layout binds straight to the view model for its own
 * content, while the fragment subscribes to the view model's streams and reacts to each one.
 * Control flows one way: the view model emits, the fragment shows an overlay, dialog or new
 * screen, and the user's dialog choices go back through onErrorResolved, onErrorNotResolved or
 * backRequested. Order matters: onCreateView sets the binding, and setupViews must build both
 * overlay helpers before observeViewModel subscribes, because the observers use those lateinit
 * fields.
 */
package com.ixvaza.feature.biometric.renaper.presentation.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.config.BiometrySupport
import com.ixvaza.feature.biometric.R
import com.ixvaza.feature.biometric.databinding.IdentityVerificationFinalConfirmFragmentLayoutBinding
import com.ixvaza.feature.biometric.renaper.model.FinalVerificationError
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.general.ScreenOrientation
import com.model.ixvaza.config.AppConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment holds no verification state of its own; each decision comes from the view model's
 * emissions.
 */
internal class IdentityVerificationFinalConfirmFragment : Fragment() {
    /**
     * Koin scopes this view model to the fragment, so it is rebuilt when the fragment is.
     */
    val viewModel: IdentityVerificationFinalConfirmViewModel by viewModel<IdentityVerificationFinalConfirmViewModel>()
    /**
     * sharedViewModel returns the activity-scoped instance, so an orientation set here affects the
     * whole hosting activity.
     */
    private val rotationViewModel: ActivityRotationViewModel by sharedViewModel()
    private val prepaidCardNavigation: PrepaidCardNavigation by inject()
    private val appConfiguration: AppConfiguration by inject()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: IdentityVerificationFinalConfirmFragmentLayoutBinding
    /**
     * Set in setupViews and used only by the processingRequest observer.
     */
    private lateinit var progressOverlayView: LoadingViewInterface
    private lateinit var loadingView: LoadingViewInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the host's orientation mode before any view exists, so the screen follows the
        // sensor from its first frame.
        rotationViewModel.setNewOrientation(ScreenOrientation.SelectedSensorState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of the super call is ignored; the bound root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        viewBinding =
            IdentityVerificationFinalConfirmFragmentLayoutBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle stops layout expressions from observing after the view is
        // destroyed.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the dialer or browser logs the screen again.
        viewModel.logScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
    }

    /**
     * The getter builds a fresh lambda on each read. A phone support entry opens the dialer
     * prefilled with a tel: URI through ACTION_DIAL, so no call is placed. A web entry opens its
     * URL with ACTION_VIEW. Any other entry falls through to a bare Intent.
     */
    private val openContactChannel get() = {
        val intent: Intent =
            when (appConfiguration.biometricConfiguration.biometrySupportInfo) {
                is BiometrySupport.BiometryPhoneSupport ->
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts(
                            "tel",
                            (appConfiguration.biometricConfiguration.biometrySupportInfo as BiometrySupport.BiometryPhoneSupport).phoneNumber,
                            null
                        )
                    )

                is BiometrySupport.BiometryWebSupport ->
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse((appConfiguration.biometricConfiguration.biometrySupportInfo as BiometrySupport.BiometryWebSupport).url)
                    )

                else -> Intent()
            }
        startActivity(intent)
    }

    private fun setupViews() {
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
        requireActivity().setStatusBarColor()

        // The callback is registered disabled, and the dispatcher skips a disabled callback. It is
        // tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, false
        ) {
            viewModel.backRequested()
        }

        // This overlay has no spinner because the continue button shows its own progress while a
        // request runs.
        progressOverlayView =
            OverlayLoadingViewHelper(
                viewBinding.clRoot,
                R.layout.loading_overlay_no_progress,
                LayoutInflater.from(requireContext())
            )

        // This second overlay has its own flag, so a general loading state and a request in
        // progress can show or hide on their own.
        loadingView =
            OverlayLoadingViewHelper(
                viewBinding.clRoot,
                R.layout.dialog_loading,
                LayoutInflater.from(requireContext())
            )
    }

    private fun observeViewModel() {
        // The whole host activity is closed, not just this fragment, and then the downward exit
        // animation is applied to it.
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            activity?.also {
                it.finish()
                TransitionHelper.outToDownTransition(it)
            }
        }

        viewModel.processingRequest.observeAsData(viewLifecycleOwner) { processingRequest ->
            if (processingRequest) {
                // The keyboard is hidden before the overlay covers the screen, so no input field
                // stays focused beneath it.
                activity?.also { it.hideSoftKeyboard() }

                progressOverlayView.show()
                viewBinding.bContinue.startProgress()
            } else {
                progressOverlayView.hide()
                viewBinding.bContinue.reset()
            }
        }

        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) loadingView.show() else loadingView.hide()
        }

        // Both buttons leave the dialog. Contact opens the configured support channel, and exit
        // takes the same backRequested path that the back callback uses.
        viewModel.fixData.observeAsEvent(viewLifecycleOwner) {
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                .setTintColor(R.color.primary)
                .setTitle(R.string.identification_validation_error_title)
                .setContentText(getString(R.string.feature_biometric_renaper_fix_data_message))
                .addButton(
                    getString(R.string.feature_biometric_renaper_fix_data_contact),
                    GenericAlertDialog.ButtonStyle.NORMAL
                ) {
                    openContactChannel()
                }
                .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS) {
                    viewModel.backRequested()
                }
                .build(requireContext()).show()
        }

        // Only three error types produce a dialog; any other type is ignored.
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                // A null message falls back to the generic unexpected-error title, and the body is
                // added only when a description exists.
                FinalVerificationError.ValidationError -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTintColor(R.color.primary)
                        .setTitle(error.message ?: getString(R.string.error_inesperado))
                        .apply {
                            error.description?.also {
                                setContentText(it)
                            }
                        }
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.NORMAL) {
                            viewModel.onErrorResolved(error)
                        }
                        .build(requireContext()).show()
                }

                // The contact button's label is built by formatting one string resource with the
                // app-name resource.
                FinalVerificationError.UnrecoverableValidationError -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTintColor(R.color.primary)
                        .setTitle(R.string.identification_validation_error_title)
                        .setContentText(R.string.identification_unrecoverable_error_content)
                        .addButton(
                            getString(
                                R.string.contact_app_name,
                                getString(R.string.mpos_app_name)
                            ),
                            GenericAlertDialog.ButtonStyle.NORMAL
                        ) {
                            // Choosing contact reports the error as resolved, and exit reports it
                            // as not resolved, so the view model decides what follows.
                            viewModel.onErrorResolved(error)
                        }
                        .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS) {
                            viewModel.onErrorNotResolved(error)
                        }
                        .build(requireContext()).show()
                }

                // Continue resumes the flow by reporting the error as resolved, and exit reports
                // it as not resolved.
                FinalVerificationError.AbortingVerification -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTintColor(R.color.primary)
                        .setTitle(R.string.identification_onboarding_selfie_aborting_error_title)
                        .setContentText(R.string.identification_onboarding_selfie_aborting_error_content)
                        .addButton(
                            R.string.continue_process,
                            GenericAlertDialog.ButtonStyle.NORMAL
                        ) {
                            viewModel.onErrorResolved(error)
                        }
                        .addButton(R.string.exit, GenericAlertDialog.ButtonStyle.DISMISS) {
                            viewModel.onErrorNotResolved(error)
                        }.build(requireContext()).show()
                }

                else -> {}
            }
        }


        viewModel.navigateToCompleteFlow.observeAsEvent(viewLifecycleOwner) {
            // The block runs only after the button finishes its completion animation, so the user
            // sees the progress end before leaving.
            viewBinding.bContinue.completeProgress {

                // The success intent comes from the injected prepaid card navigation, which sends
                // this flow out of the verification activity.
                this@IdentityVerificationFinalConfirmFragment.prepaidCardNavigation
                    .cardRequestedSuccessIntent.let { intentBuilder ->
                        intentBuilder.build(requireContext()).let {
                            // Activity.finish only schedules the close, so the startActivity call
                            // and the transition on the next lines still run against a live
                            // activity.
                            activity?.finish()
                            startActivity(it)
                            activity?.also { TransitionHelper.forwardTransition(it) }
                        }
                    }
            }
        }

        // Unlike the complete flow, this stays in the same activity and moves to the success
        // destination through the navigation graph.
        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            viewBinding.bContinue.completeProgress {
                findNavController().navigate(
                    IdentityVerificationFinalConfirmFragmentDirections.actionToSuccessFragment()
                )
            }
        }

        viewModel.navigateToContact.observeAsEvent(viewLifecycleOwner) {
            // The activity is finished before the browser opens. requireContext still works
            // afterwards because finishing does not detach the fragment right away.
            activity?.finish()

            // The four animation resources are passed as pairs of enter and exit animations for
            // opening and returning.
            WebLinkUtil.openWebSiteExternal(
                getString(R.string.identity_verification_contact_url),
                requireContext(),
                R.anim.layout_in_left,
                R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle,
                R.anim.layout_out_right
            )
        }
    }
}
