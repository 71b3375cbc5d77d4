/*
 * Shows the outcome screen for a sale, cancellation or refund: a title chosen by transaction type,
 * a formatted total that is negated for non-sales, an optional start animation, and warning
 * dialogs for print errors. The view model is built from a ReceiptLandingRequest read from the
 * host activity's intent. The fragment binds the view model to the layout and observes its
 * streams. Events from those streams finish the activity with RESULT_OK, launch the send-receipt
 * contract or open printer instructions, and a successful send is reported back through
 * onMailSent.
 */
package com.ixvaza.payments.receipt.landing.ui.fragments

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.result.ActivityResult
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.payments.receipt.landing.R
import com.ixvaza.payments.receipt.landing.databinding.ReceiptLandingFragmentBinding
import com.ixvaza.payments.receipt.landing.model.PrintError
import com.ixvaza.payments.receipt.landing.model.ReceiptLandingRequest
import com.ixvaza.payments.receipt.landing.viewmodel.ReceiptLandingViewModel
import com.ixvaza.payments.receipt.sendPublic.SendReceiptNavigation
import com.ixvaza.platformservices.printer.instructions.PrinterInstructionsNavigation
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.model.ixvaza.model.MaterialMoney
import money.MoneyConverter2 as MoneyConverter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReceiptLandingFragment : Fragment() {
    private val currencyFormatter: MoneyConverter by inject()
    private val printerInstructionsNavigation: PrinterInstructionsNavigation by inject()
    private val sendReceiptNavigation: SendReceiptNavigation by inject()

    /**
     * Runs lazily on first access to viewModel; getReceiptLandingRequest throws if the activity or
     * its intent is missing or the extra is absent.
     */
    private val viewModel: ReceiptLandingViewModel by viewModel {
        parametersOf(getReceiptLandingRequest(activity?.intent))
    }
    private lateinit var viewBinding: ReceiptLandingFragmentBinding
    private lateinit var loadingView: LoadingViewInterface

    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; this also resolves sendReceiptNavigation from Koin at
     * construction time.
     */
    private val sendEmailLauncher = registerForActivityResult(sendReceiptNavigation.getSendReceiptContract()) {
        handleSendReceiptResult(it)
    }

    /**
     * Only a success result is forwarded; cancelled or failed sends change nothing.
     */
    private fun handleSendReceiptResult(result: ActivityResult<Unit>) {
        if (result is ActivityResult.ResultSuccess) {
            viewModel.onMailSent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ReceiptLandingFragmentBinding.inflate(inflater, container, false)
        // Lets binding expressions observe view model values only while the view lifecycle is
        // active.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the instructions or send screens logs the screen
        // again.
        viewModel.logScreen()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first because the loading observer uses the lateinit loadingView,
        // which an earlier emission would hit uninitialised.
        setupViews()
        observeViewModel()
    }

    private fun setupStartAnimation() {
        // The extra defaults to true, so the animation plays unless the launcher explicitly
        // disables it.
        val shouldShowStartAnimation = showStartAnimation(requireActivity().intent)

        if (shouldShowStartAnimation) {
            viewBinding.startAnimation.playAnimation()
            viewBinding.startAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Fades the view to transparent instead of removing it, so it keeps its place
                    // in the layout.
                    viewBinding.startAnimation.animate().alpha(0f)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

            })
        } else {
            viewBinding.startAnimation.visibility = View.GONE
        }
    }

    private fun updateTitle(transactionType: TransactionType) {
        // Used as an expression without else, so every TransactionType value needs a branch here.
        viewBinding.title.text = when (transactionType) {
            TransactionType.Sale -> getString(R.string.payment_success_toolbar_title)
            TransactionType.Cancel -> getString(R.string.annulment_success_toolbar_title)
            TransactionType.Refund -> getString(R.string.refund_success_toolbar_title)
        }

    }

    private fun setupViews() {
        // An empty callback consumes the back press, keeping the screen open while the view
        // lifecycle is active.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Prevent close with return button
        }

        loadingView = OverlayLoadingViewHelper(
            root = viewBinding.clRoot,
            viewId = R.layout.transparent_loading,
            inflater = LayoutInflater.from(context)
        )

        setupStartAnimation()
        // Set once from the view model's type rather than observed, so later changes to the type
        // are not shown.
        updateTitle(viewModel.transactionType)
    }

    private fun observeViewModel() {
        viewModel.navigateToSuccess.observeAsEvent(viewLifecycleOwner) {
            // Skipped if the fragment is no longer attached; the transition is applied after
            // finish so it animates the closing activity.
            activity?.let {
                it.setResult(Activity.RESULT_OK, Intent())
                it.finish()
                TransitionHelper.slideOverOutLeftTransition(it)
            }
        }

        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        viewModel.navigateToSendEmail.observeAsEvent(viewLifecycleOwner) {
            // The event's content is passed as the contract's input.
            sendEmailLauncher.launch(it.content)
        }

        viewModel.navigateToInstructions.observeAsEvent(viewLifecycleOwner) {
            activity?.let {
                val intent = printerInstructionsNavigation.getPrinterInstructionsIntent()
                    .build(requireContext())
                // Started from the activity so the following transition is applied to that
                // activity.
                it.startActivity(intent)

                TransitionHelper.inToUpTransition(it)
            }
        }

        viewModel.totalAmount.observeAsData(viewLifecycleOwner) { total ->
            viewBinding.tvTotalAmount.text = currencyFormatter.convertToStringWithCurrency(total).let {
                // For a cancellation or refund, a formatted total X is shown as "- X"; a sale
                // shows X unchanged.
                if (viewModel.transactionType != TransactionType.Sale) "- $it" else it
            }
        }

        // Each dialog button reports the same error object back through onErrorResolved; error
        // types other than the three listed show nothing.
        viewModel.error.observeAsData(viewLifecycleOwner) { currentError ->

            when (currentError.type) {
                is PrintError.NoPaperError -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.printer_no_paper_error_title))
                        .setContentText(getString(R.string.printer_no_paper_error_content))
                        .addButton(R.string.printer_no_paper_instructions_button, GenericAlertDialog.ButtonStyle.NORMAL) {
                            // The instructions button first resolves the error and then calls
                            // requestHelp, in that order.
                            viewModel.onErrorResolved(currentError)
                            viewModel.requestHelp()
                        }
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            viewModel.onErrorResolved(currentError)
                        }
                        .build(requireContext()).show()
                }

                is PrintError.ServiceError -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.internal_error_title))
                        .setContentText(getString(R.string.internal_error_content))
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            viewModel.onErrorResolved(currentError)
                        }
                        .build(requireContext()).show()
                }

                is PrintError.GenericPrintingError -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(getString(R.string.printer_generic_error_title))
                        .setContentText(getString(R.string.printer_generic_error_content))
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            viewModel.onErrorResolved(currentError)
                        }
                        .build(requireContext()).show()
                }
                else -> {}
            }
        }

    }

    companion object {
        /**
         * Intent extra keys shared with the code that launches the host activity.
         */
        const val START_ANIMATION_ENABLED =
            "com.ixvaza.receipt.landing.start_animation_enabled"
        const val RECEIPT_LANDING_REQUEST =
            "com.ixvaza.receipt.landing.receipt_landing_request"

        /**
         * The !! and the hard cast make a missing intent, a missing extra or an extra of another
         * type throw instead of returning null.
         */
        fun getReceiptLandingRequest(intent: Intent?) =
            intent!!.getSerializableExtra(RECEIPT_LANDING_REQUEST) as ReceiptLandingRequest

        fun showStartAnimation(intent: Intent) =
            intent.getBooleanExtra(START_ANIMATION_ENABLED, true)
    }
}
