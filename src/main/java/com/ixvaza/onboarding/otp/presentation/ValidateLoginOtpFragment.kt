/*
 * Drives the login OTP entry screen: it reads the expiry from the host activity's intent, passes
 * it to a Koin-built ValidateOTPViewModel, and renders that model's state. onCreateView binds the
 * model to the layout. onViewCreated then sets up insets, fullscreen and the loading overlay
 * before it subscribes to the model, so loadingView is initialised before the first loading value
 * arrives. Back presses are handed to the model, which answers through navigateBack. Both
 * navigateBack and navigateToSuccess end the activity with a result code for the caller. Error and
 * expiry states recolour the code field and timer, and resetOtpFieldState undoes that recolouring.
 */
package com.ixvaza.onboarding.otp.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.ixvaza.onboarding.otp.R
import com.ixvaza.onboarding.otp.databinding.FragmentValidateLoginOtpBinding
import com.ixvaza.onboarding.otp.model.ExpirationTime
import com.ixvaza.onboarding.otp.presentation.ValidateOTPActivity.Companion.EXTRAS
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.gone
import com.ixvaza.viewutils.extensions.hideSoftKeyboard
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.toggleStatusBarColor
import com.ixvaza.viewutils.extensions.visible
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ValidateLoginOtpFragment : Fragment() {

    private lateinit var binding: FragmentValidateLoginOtpBinding
    /**
     * Read once, on first use; a missing EXPIRES_IN extra gives 0, which the model then receives
     * as ExpirationTime.Time(0).
     */
    private val expiresIn by lazy { requireActivity().intent.getLongExtra(EXTRAS.EXPIRES_IN, 0) }
    /**
     * Built lazily with the expiry as its Koin parameter, so expiresIn is first read when
     * viewModel is first touched in onCreateView.
     */
    private val viewModel: ValidateOTPViewModel by viewModel<ValidateOTPViewModel>() {
        parametersOf(ExpirationTime.Time(expiresIn))
    }

    private lateinit var loadingView: LoadingViewInterface

    /**
     * Restores the neutral line and timer colours and hides the message; runs whenever the error
     * state reports isValid as false.
     */
    private fun resetOtpFieldState(){
        binding.etcOtpCode.setWrittenLineColor(R.color.uikit_terciary)
        binding.tvInvalidCode.gone()
        binding.tvTimer.setTextColor(ContextCompat.getColor(requireContext(), R.color.uikit_gray_10))
    }

    private fun setUpViews() {
        loadingView = OverlayLoadingViewHelper(
            binding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )
        ViewCompat.requestApplyInsets(binding.root)
        requireActivity().apply {
            setFullscreen()
            toggleStatusBarColor()
        }
        // Tied to the view lifecycle, so the callback goes away with the view. Back only notifies
        // the model; the activity is closed later, in the navigateBack observer.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = { viewModel.backRequested() })

        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun showErrorMessage(message: String) {
        binding.tvInvalidCode.visible()
        binding.tvInvalidCode.text = message
        binding.etcOtpCode.setWrittenLineColor(R.color.amount_text_color_for_annulment_refund)
        binding.tvTimer.setTextColor(ContextCompat.getColor(requireContext(), R.color.amount_text_color_for_annulment_refund))
    }

    private fun observeViewModel() {
        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            requireActivity().apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) loadingView.show() else loadingView.hide()
        }
        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            requireActivity().run {
                hideSoftKeyboard()
                // RESULT_OK is set before finish so the caller receives it; the transition is then
                // applied to the same finishing activity.
                setResult(Activity.RESULT_OK)
                finish()
                TransitionHelper.forwardTransition(this)
            }
        }
        viewModel.error.observeAsData(viewLifecycleOwner) { error ->
            if (error.isValid)
                showErrorMessage(getString(R.string.feature_validate_otp_invalid_code))
            else {
                resetOtpFieldState()
            }
        }
        viewModel.isOTPRenewEnabled.observeAsData(viewLifecycleOwner) {
             // Only a true value shows the expired message; false leaves the current text and
             // colours as they are.
             if (it) showErrorMessage(
                getString(R.string.feature_validate_otp_code_has_expired)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentValidateLoginOtpBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this@ValidateLoginOtpFragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        observeViewModel()
    }

}
