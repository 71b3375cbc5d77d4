/*
 * Runs a screen where the user confirms a critical operation with a one-time code, and closes the
 * hosting activity with a result. The fragment inflates a data-bound layout tied to a view model
 * built with no expiration time. It then sets up insets, fullscreen mode and back handling, and
 * finally subscribes to the view model's outputs. Back presses go to the view model, and the
 * activity closes only when navigateBack fires. Success finishes with RESULT_OK and back finishes
 * with RESULT_CANCELED.
 */
package com.ixvaza.onboarding.otp.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.onboarding.otp.R
import com.ixvaza.onboarding.otp.databinding.FragmentCriticalOperationOtpBinding
import com.ixvaza.onboarding.otp.model.ExpirationTime
import com.ixvaza.onboarding.otp.model.OtpError
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ValidateCriticalOperationOtpFragment : Fragment() {

    /**
     * Koin supplies ExpirationTime.None as the parameter when it first creates the view model.
     */
    private val viewModel: ValidateOTPViewModel by viewModel {
        parametersOf(ExpirationTime.None)
    }

    private lateinit var viewBinding: FragmentCriticalOperationOtpBinding
    private lateinit var loadingView: LoadingViewInterface

    private fun setupViews() {
        // The overlay attaches to clRoot, so the binding must exist first; onCreateView inflates
        // it before onViewCreated calls this.
        loadingView =
            OverlayLoadingViewHelper(viewBinding.clRoot, R.layout.dialog_loading, LayoutInflater.from(requireContext()))

        ViewCompat.requestApplyInsets(viewBinding.root)

        requireActivity().run {
            setFullscreen()
            setStatusBarColor()
            // The back press is only forwarded here, so the activity stays open unless the view
            // model answers through navigateBack.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }

        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        // A new code is requested every time the view is created, and this happens before any
        // observer below is registered.
        viewModel.generateCriticalOperationOTPCode()
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            requireActivity().run {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        viewModel.loading.observeAsData(viewLifecycleOwner) {
            if (it) loadingView.show()
            else loadingView.hide()
        }
        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            requireActivity().run {
                hideSoftKeyboard()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        viewModel.navigateToOtpFailed.observeAsEvent(viewLifecycleOwner){
            // The failure screen opens without finishing this activity, so leaving it returns
            // here.
            startActivity(OTPFailedActivity.getIntentBuilder().build(requireContext()))
        }
        // Only NoConnection shows a dialog; every other error value is ignored.
        viewModel.unrecoverableError.observeAsData(viewLifecycleOwner){ error ->
            when (error) {
                is OtpError.NoConnection -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.generic_dialog_error_title))
                        .setContentText(R.string.no_connection_dialog_error_description)
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            viewModel.onErrorNotResolved()
                        }
                        .build(requireContext())
                        .show()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentCriticalOperationOtpBinding.inflate(inflater, container, false).apply {
            // Layout binding expressions read the view model directly through this variable.
            viewModel = this@ValidateCriticalOperationOtpFragment.viewModel
            lifecycleOwner = this@ValidateCriticalOperationOtpFragment
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
