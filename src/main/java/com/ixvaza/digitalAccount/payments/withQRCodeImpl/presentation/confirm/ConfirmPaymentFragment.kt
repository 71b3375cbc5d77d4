/*
 * Shows the confirmation screen for a QR code payment and passes user actions and results between
 * the screen and ConfirmPaymentViewModel. The view model gets a dispatcher built for biometrics in
 * this fragment, along with the payment data from the navigation arguments. onCreateView binds the
 * layout to the view model. onViewCreated then sets up the window and the loading overlay before
 * subscribing to the view model's streams. Those streams drive the loading state, error dialogs,
 * leaving the screen, the result screen and the biometric prompt, and the biometric result goes
 * back through authenticated.
 */
package com.ixvaza.digitalAccount.payments.withQRCodeImpl.presentation.confirm

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.R
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.databinding.FragmentConfirmPaymentBinding
import com.ixvaza.digitalAccount.payments.withQRCodeImpl.service.QRCodePaymentServiceError
import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.security.level.presentation.ContextDispatcherBuilder
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.state.ViewModelError

class ConfirmPaymentFragment : Fragment() {

    private lateinit var viewBinding: FragmentConfirmPaymentBinding

    private lateinit var loadingView: LoadingViewInterface

    private val navArgs: ConfirmPaymentFragmentArgs by navArgs()

    private val contextDispatcherBuilder: ContextDispatcherBuilder by inject()

    /**
     * A new dispatcher is created on each call, but it is only called from the view model's
     * parameter lambda, which runs when the view model is first built.
     */
    private fun createContextDispatcher() = contextDispatcherBuilder.create(BiometricsContext(this))

    private val viewModel: ConfirmPaymentViewModel by viewModel {
        parametersOf(
            createContextDispatcher(),
            navArgs.qrPaymentData
        )
    }

    /**
     * This is registered as a property initializer because the Activity Result API needs
     * registration before the fragment starts. Only RESULT_OK counts as authenticated, so a cancel
     * or any other code passes false.
     */
    private val biometricsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.authenticated(result.resultCode == Activity.RESULT_OK)
    }

    /**
     * Must run after onCreateView because it reads viewBinding and viewLifecycleOwner.
     */
    private fun setupView() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )
        ViewCompat.requestApplyInsets(viewBinding.root)
        with(requireActivity()) {
            setFullscreen()
            setStatusBarColor()
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
            // Back presses go to the view model, which answers through navigateBack or another
            // event instead of popping here.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun showError(error: ViewModelError<QRCodePaymentServiceError>) {
        // The title falls back to a generic string when the error has no message, and dismissing
        // the dialog reports the same error back through onErrorNotResolved.
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
            .setTitle(error.message ?: getString(R.string.generic_dialog_error_title))
            .addButton(
                R.string.understood,
                GenericAlertDialog.ButtonStyle.DISMISS,
                { viewModel.onErrorNotResolved(error) }
            )
            .build(requireContext()).show()
    }

    private fun observeViewModel() {
        // When true, the overlay is shown and the button switches to progress with the paying
        // text. When false, the overlay is hidden and the button is reset to the pay text.
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) {
                loadingView.show()
                viewBinding.btConfirm.startProgress()
                viewBinding.btConfirm.setText(R.string.feature_payment_with_qr_paying)
            } else {
                loadingView.hide()
                viewBinding.btConfirm.reset()
                viewBinding.btConfirm.setText(R.string.feature_payment_with_qr_pay)
            }
        }

        // Invalid errors and errors of type NotInitialized are dropped without showing a dialog.
        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            if (error.isValid && error.type != QRCodePaymentServiceError.NotInitialized) {
                showError(error)
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }

        viewModel.toFinishNavigationDirection.observeAsEvent(viewLifecycleOwner) {
            requireActivity().finish()
        }

        // Navigation waits until the button's completion animation calls back, then passes both
        // the payment data and the response to the result screen.
        viewModel.toResultNavigationDirection.observeAsEvent(viewLifecycleOwner) { direction ->
            viewBinding.btConfirm.completeProgress {
                findNavController().navigate(
                    ConfirmPaymentFragmentDirections.toQRPaymentResultFragment(
                        direction.qrPaymentData,
                        direction.qrPaymentResponse
                    )
                )
            }
        }

        // The event value is launched as the intent for the biometric screen, and its result comes
        // back through biometricsLauncher.
        viewModel.biometricsNavigation.observeAsEvent(viewLifecycleOwner) {
            biometricsLauncher.launch(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewBinding = FragmentConfirmPaymentBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel
        // Uses the view lifecycle rather than the fragment's, so binding updates stop when the
        // view is destroyed even if the fragment remains.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
    }

}
