/*
 * Shows the cash-in method choices bound to CashInOptionsViewModel and turns its observable state
 * into screen effects. onCreateView inflates the data-binding layout and hands it the view model.
 * onViewCreated then sets up the loading overlay, window styling and back handling before it
 * subscribes to the view model. The loading observer relies on that order because it calls the
 * lateinit loadingView. Loading flags show or hide an overlay, I/O failures open a warning dialog,
 * and navigation events either pop the back stack or move to the transfer or cash screens.
 */
package com.ixvaza.featureCashIn.presentation.cashIn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixvaza.featureCashIn.R
import com.ixvaza.featureCashIn.databinding.FragmentCashInOptionsBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.popBackStackOrFinish
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import results.ApiFailure
import org.koin.androidx.viewmodel.ext.android.viewModel

class CashInOptionsFragment : Fragment() {
    private val viewModel: CashInOptionsViewModel by viewModel()
    private lateinit var binding: FragmentCashInOptionsBinding
    private lateinit var loadingView: LoadingViewInterface

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCashInOptionsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets the layout's binding expressions observe LiveData exposed by the view model;
        // without a lifecycle owner those bound values would not refresh.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        loadingView = OverlayLoadingViewHelper(binding.clRoot, R.layout.dialog_loading, LayoutInflater.from(requireContext()))
        ViewCompat.requestApplyInsets(binding.root)
        with(requireActivity()) {
            setFullscreen()
            setStatusBarColor()
            // System back is routed to the view model instead of being handled here. The callback
            // is registered against the view lifecycle, so it is removed when the fragment's view
            // is destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }
        binding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(
            viewLifecycleOwner,
        ) { isLoading ->
            if (isLoading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        // Only IOFailure errors get any UI; every other failure type reaching this observer is
        // consumed by the empty branch with nothing shown.
        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            when (error.type) {
                is ApiFailure.IOFailure -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setTitle(error.message ?: getString(R.string.generic_dialog_error_title))
                        .setContentText(error.description.orEmpty())
                        .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                            // Dismissing the dialog reports the error to the view model as not
                            // resolved, which passes it to the error channel's ignore path.
                            viewModel.onErrorNotResolved(error)
                        }
                        .build(requireContext())
                        .show()
                }
                else -> {}
            }
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner){
            popBackStackOrFinish()
        }

        viewModel.toCashInWithTransferNavigationDirection.observeAsEvent(viewLifecycleOwner){
            // Neither navigation passes arguments; the actions come from the directions class
            // generated from the navigation graph.
            findNavController().navigate(CashInOptionsFragmentDirections.toCashInTransfer())
        }

        viewModel.toCashInWithCashNavigationDirection.observeAsEvent(viewLifecycleOwner){
            findNavController().navigate(CashInOptionsFragmentDirections.toCashInWithCash())
        }
    }
}
