/*
 * Shows the cash-in-with-cash screen as an always-expanded bottom sheet whose layout binds
 * directly to CashInWithCashViewModel. onCreateView inflates and binds the view first, because
 * onViewCreated then needs the inflated root for the overlay loader and the view lifecycle for its
 * observers. Back presses go to the view model, which answers through loading, error and
 * navigation streams that the sheet turns into a spinner, a warning dialog, a dismiss or a move to
 * subsidiary search.
 */
package com.ixvaza.featureCashIn.presentation.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.ixvaza.featureCashIn.R
import com.ixvaza.featureCashIn.databinding.FragmentCashInWithCashBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.dialogs.AlwaysExpandedBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.ApiFailure

class CashInWithCashBottomSheet :
    AlwaysExpandedBottomSheetDialogFragment() {

    private lateinit var viewBinding: FragmentCashInWithCashBinding
    private lateinit var loadingView: LoadingViewInterface
    private val viewModel: CashInWithCashViewModel by viewModel()

    private fun setupLoadingAndBack() {
        // The loader overlays the root layout of the binding, so this must run after onCreateView
        // has inflated it.
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext()),
        )
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed. A back press is only reported to the view model, and the sheet closes once
        // navigateBack fires.
        requireActivity().onBackPressedDispatcher
            .addCallback(this) {
                viewModel.backRequested()
            }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Observers use viewLifecycleOwner so they stop with the view and are not stacked
            // again when the view is recreated.
            loading.observeAsData(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    loadingView.show()
                } else {
                    loadingView.hide()
                }
            }
            navigateBack.observeAsEvent(viewLifecycleOwner) {
                dismiss()
            }
            navigateToSearchSubsidiaries.observeAsEvent(viewLifecycleOwner) {
                findNavController().navigate(CashInWithCashBottomSheetDirections.toSubsidiariesCashIn())
            }
            // Only IO failures raise a dialog, and other failure types are ignored here. A missing
            // title falls back to the generic error title and a missing description to empty text.
            // Dismissing hands the error back through onErrorNotResolved.
            error.observeAsData(viewLifecycleOwner) { error ->
                if (error.type is ApiFailure.IOFailure) {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(error.message ?: getString(R.string.generic_dialog_error_title))
                        .setContentText(error.description ?: "")
                        .addButton(
                            R.string.understood,
                            GenericAlertDialog.ButtonStyle.DISMISS,
                        ) { viewModel.onErrorNotResolved(error) }
                        .build(requireContext())
                        .show()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog is created, so the safe calls skip the animation
        // if any part is null.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimations
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = FragmentCashInWithCashBinding.inflate(inflater, container, false)
        // Binding expressions need a lifecycle owner to observe changing values, and the fragment
        // itself is used here rather than its view lifecycle.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The loader must be set up before observeViewModel, since the loading observer can fire
        // at once and call show or hide on it.
        setupLoadingAndBack()
        observeViewModel()
    }

    companion object {
        fun newInstance() = CashInWithCashBottomSheet()
    }
}
