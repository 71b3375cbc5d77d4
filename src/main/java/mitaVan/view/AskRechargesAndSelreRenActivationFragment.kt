/*
 * Shows a screen for activating recharges and services, with its layout data-bound to a
 * CompanyPaymentViewModel. Loading, error and navigateBack2 values from the view model are turned
 * into a loading overlay and dialogs. While any dialog is showing, the root layout is hidden. The
 * two error dialogs show it again and pass the error back to the view model when the button is
 * pressed, while the success dialog finishes the activity with RESULT_OK. setupViews must run
 * before observeStates, because the loading observer uses loadingView, which is assigned there.
 */
package mitaVan.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AskRechargesAndSelreRenActivationFragmentBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment4.LegalRepresentativeOutcome
import app.payments.CompanyPaymentViewModel
import app.state.ViewModelError

class AskRechargesAndSelreRenActivationFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: AskRechargesAndSelreRenActivationFragmentBinding
    private lateinit var loadingView: LoadingViewInterface
    private val analyticsLogger: AnalyticsLogger by inject()

    private val viewModel: CompanyPaymentViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AskRechargesAndSelreRenActivationFragmentBinding.inflate(
            inflater, container, false
        )
        // A lifecycle owner is needed so LiveData expressions in the layout refresh; the next line
        // exposes viewModel to the layout as the viewmodel variable.
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another screen view.
        analyticsLogger.logEvent(
            ScreenViewEvent(
                "Activate_recharge_services",
                "AskRechargesAndSelreRenActivationFragment"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: it creates loadingView, which the observers in observeStates call.
        setupViews()
        observeError()
        observeStates()
    }

    private fun observeError() {
        // Only the two legal-representative outcomes get a dialog; the else branch ignores any
        // other error type.
        viewModel.error.observeAsData(this) { error ->
            when (val errorType = error.type) {
                is LegalRepresentativeOutcome.LegalRepresentativeRequired -> {
                    showAcknowledgmentDialog(error)
                }
                is LegalRepresentativeOutcome.LegalRepresentativeOther -> {
                    // Falls back to the generic unexpected-error string when the outcome carries
                    // no message.
                    showErrorDialog(error, errorType.message ?: getString(R.string.error_inesperado))
                }
                else -> {}
            }
        }
    }

    private fun observeStates() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) loadingView.show()
            else loadingView.hide()
        }
        // The emitted value is ignored; any emission is treated as a finished activation.
        viewModel.navigateBack2.observeAsData(viewLifecycleOwner) {
            showSuccessDialog()
        }
    }

    private fun showErrorDialog(
        error: ViewModelError<LegalRepresentativeOutcome>,
        message: String,
    ) {
        setRootVisible(false)
        // isAdded guards the requireContext call below, which throws once the fragment is
        // detached.
        if (isAdded) {
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                .setContentText(message)
                .addButton(
                    R.string.ok,
                    GenericAlertDialog.ButtonStyle.DISMISS,
                ) {
                    setRootVisible(true)
                    // Shows the screen again, then reports the error back as not resolved, the
                    // same step as in the acknowledgment dialog.
                    viewModel.onErrorNotResolved(error)
                }
                .build(requireContext())
                .show()
        }
    }

    private fun showSuccessDialog() {
        setRootVisible(false)
        if (isAdded) {
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.SUCCESS)
                .setContentText(R.string.activation_recharges_and_services_description_success)
                .addButton(
                    R.string.great,
                    GenericAlertDialog.ButtonStyle.DISMISS,
                ) {
                    // If the fragment has no activity by the time the button is pressed, nothing
                    // is set and nothing finishes.
                    activity?.let {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    }
                }
                .build(requireContext())
                .show()
        }
    }

    private fun showAcknowledgmentDialog(error: ViewModelError<LegalRepresentativeOutcome>) {
        setRootVisible(false)
        if (isAdded) {
            // Unlike the warning dialog, this one has a title and a NORMAL button style, but its
            // button does the same restore-and-report step.
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.CUSTOM)
                .setTitle(R.string.seller_acknowledgment_title)
                .setContentText(R.string.seller_acknowledgment_description)
                .addButton(
                    R.string.understood,
                    GenericAlertDialog.ButtonStyle.NORMAL,
                ) {
                    setRootVisible(true)
                    viewModel.onErrorNotResolved(error)
                }
                .build(requireContext())
                .show()
        }
    }

    private fun setupViews() {
        // The overlay is built on the root layout and inflated from dialog_loading.
        loadingView = OverlayLoadingViewHelper(
            binding.clRootAskRechargesAndSelreRen,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )
        requireActivity().setStatusBarColor()
        // Adjusts the root's top and bottom padding using the window insets.
        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun setRootVisible(visible: Boolean) {
        if (visible) {
            binding.clRootAskRechargesAndSelreRen.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden root takes no layout space behind the
            // dialog.
            binding.clRootAskRechargesAndSelreRen.visibility = View.GONE
        }
    }

    companion object
}
