/*
 * Shows the payment screen for the service whose id comes from the navigation arguments. The
 * layout is data-bound to the view model, and the fragment reacts to its streams: loading overlay,
 * error dialogs, back navigation, the help dialog and navigation to payment confirmation.
 * onCreateView must run before onViewCreated, because the latter creates loadingView in setupViews
 * before observeViewModel can trigger setLoading.
 */
package com.ixvaza.featureServicespayment.presentation.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.featureServicespayment.R
import com.ixvaza.featureServicespayment.databinding.FragmentPayServiceBinding
import com.ixvaza.featureServicespayment.navigation.ToConfirmPaymentNavigationDirection
import com.ixvaza.featureServicespayment.presentation.categories.model.ServiceUIError
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.state.ViewModelError

class PayServiceFragment : Fragment() {
    private val navArgs: PayServiceFragmentArgs by navArgs()
    /**
     * The view model is resolved lazily through Koin with serviceId as its parameter, so the
     * fragment's navigation arguments must be present when it is first read.
     */
    private val viewModel: PayServiceViewModel by viewModel {
        parametersOf(navArgs.serviceId)
    }

    /**
     * Assigned in onCreateView, and loadingView is assigned in setupViews; reading either earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPayServiceBinding
    private lateinit var loadingView: LoadingViewInterface

    /**
     * The Unit parameter lets this be passed as a method reference to the whereFindAction
     * observer; the button's action is empty.
     */
    private fun showWhereFindCodeDialog(unit: Unit) {
        GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
            .setTitle(getString(R.string.pay_service_where_find_code_complete))
            .setContentText(getString(R.string.pay_service_where_find_code_desc))
            .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.NORMAL) {}
            .build(requireContext())
            .show()
    }


    /**
     * The overlay is attached to clRoot. Back presses go to the view model instead of popping
     * directly, so leaving the screen happens through the navigateBack event. The callback is
     * scoped to viewLifecycleOwner.
     */
    private fun setupViews() = with(binding) {
        loadingView =
            OverlayLoadingViewHelper(clRoot, R.layout.dialog_loading, LayoutInflater.from(context))

        ViewCompat.requestApplyInsets(binding.root)

        requireActivity().setStatusBarColor()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Qualified because inside with(binding) an unqualified viewModel would resolve to the
            // binding's variable set in onCreateView.
            this@PayServiceFragment.viewModel.backRequested()
        }

        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun setLoading(it: Boolean) {
        if (it) loadingView.show() else loadingView.hide()
    }

    /**
     * Other errors end the screen: dismissing reports the error as unresolved and then requests
     * back. AgreementNotFound keeps the user here so the code can be corrected, and server text is
     * used when present. A null type shows nothing.
     */
    private fun showError(it: ViewModelError<ServiceUIError>) {
        when (it.type) {
            is ServiceUIError.Other -> {
                GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setTitle(getString(R.string.generic_dialog_error_title))
                    .setContentText(it.message ?: "")
                    .addButton(
                        R.string.understood,
                        GenericAlertDialog.ButtonStyle.DISMISS
                    ) {
                        viewModel.onErrorNotResolved(it)
                        viewModel.backRequested()
                    }
                    .build(requireContext())
                    .show()
            }

            is ServiceUIError.AgreementNotFound -> {
                GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                    .setTitle(it.message ?: getString(R.string.pay_service_not_valid_code_error))
                    .setContentText(
                        it.description ?: getString(R.string.pay_service_verify_code_error)
                    )
                    .addButton(
                        R.string.pay_service_modify_code_error,
                        GenericAlertDialog.ButtonStyle.NORMAL
                    ) {
                        viewModel.onErrorResolved(it)
                    }
                    .build(requireContext())
                    .show()
            }
            null -> {}
        }
    }

    private fun onConfirmPayment(direction: ToConfirmPaymentNavigationDirection) {
        // Navigation waits until the button's progress animation completes.
        binding.continueButton.completeProgress {
            navigateToConfirmPayment(direction)
        }
    }

    /**
     * Unpacks the direction's service, agreementId and serviceDetail into the generated navigation
     * action.
     */
    private fun navigateToConfirmPayment(direction: ToConfirmPaymentNavigationDirection) =
        direction.run {
            findNavController().navigate(
                PayServiceFragmentDirections.toConfirmPayment(
                    service,
                    agreementId,
                    serviceDetail,
                )
            )
        }

    /**
     * Every observer uses viewLifecycleOwner, so callbacks stop when the view is destroyed and
     * resume with a new view.
     */
    private fun observeViewModel() = with(viewModel) {
        loading.observeAsData(viewLifecycleOwner, ::setLoading)
        error.observeAsEvent(viewLifecycleOwner, ::showError)
        navigateBack.observeAsEvent(viewLifecycleOwner) {
            popBackStackOrFinish()
        }
        whereFindAction.observe(viewLifecycleOwner, ::showWhereFindCodeDialog)
        navigateToConfirmPayment.observeAsEvent(viewLifecycleOwner, ::onConfirmPayment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned view. The
        // lifecycle owner lets bound expressions follow the view model's live data.
        binding = FragmentPayServiceBinding.inflate(
            inflater, container, false
        ).apply {
            lifecycleOwner = this@PayServiceFragment.viewLifecycleOwner
            viewModel = this@PayServiceFragment.viewModel
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
