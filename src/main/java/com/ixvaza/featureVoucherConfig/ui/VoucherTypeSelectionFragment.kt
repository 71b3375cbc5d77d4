/*
 * Lists voucher types and passes the user's choice, back presses and error acknowledgements to
 * VoucherTypeSelectionViewModel, which Koin supplies. onViewCreated runs setupToolbar and
 * setupViews before observeViewModel, because the observers use the adapter and loading overlay
 * that setup creates. A back press only calls backRequested. The activity finishes when the view
 * model sends navigateBack. Loading state shows or hides an overlay on clRoot. A
 * GenericVoucherTypeError opens an alert, and its button reports the error back as resolved.
 */
package com.ixvaza.featureVoucherConfig.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvaza.featureVoucherConfig.R
import com.ixvaza.featureVoucherConfig.databinding.FragmentVoucherTypeSelectionBinding
import com.ixvaza.featureVoucherConfig.model.VoucherConfigError
import com.ixvaza.featureVoucherConfig.viewmodel.VoucherTypeSelectionViewModel
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updateRootTopAndBottomPaddingAccordingInsets
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class VoucherTypeSelectionFragment : Fragment() {

    internal val viewModel: VoucherTypeSelectionViewModel by viewModel()
    private lateinit var viewBinding: FragmentVoucherTypeSelectionBinding
    private lateinit var voucherTypeListAdapter: VoucherTypeListAdapter
    private lateinit var loadingView: LoadingViewInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentVoucherTypeSelectionBinding.inflate(inflater, container, false)

        viewBinding.apply {
            // Without a lifecycle owner, LiveData used in the layout's binding expressions would
            // not update the views.
            lifecycleOwner = this@VoucherTypeSelectionFragment
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
        // Must come last: the observers touch the lateinit voucherTypeListAdapter and loadingView
        // and would throw if either was still unset.
        observeViewModel()
    }

    private fun setupToolbar() {
        // Assumes the host is an AppCompatActivity. Any other host makes this cast throw.
        with(activity as AppCompatActivity) {
            setSupportActionBar(viewBinding.toolbar)

            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setTitle(getString(R.string.voucher_type_selection_title))
            }
        }
    }

    private fun setupViews() {
        setupVoucherTypeList()
        setupWindow()
    }

    private fun setupWindow() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.transparent_loading,
            LayoutInflater.from(requireContext())
        )
        // Asks the system to dispatch insets to the root again, so the padding update below works
        // with current values.
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().run {
            setFullscreen()
            setStatusBarColor()
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
            // While it is registered, back does not close the screen directly. The view model
            // answers through navigateBack instead.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewModel.backRequested()
            }
        }
        viewBinding.updateRootTopAndBottomPaddingAccordingInsets()
    }

    private fun setupVoucherTypeList() {
        viewBinding.voucherTypeList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        voucherTypeListAdapter = VoucherTypeListAdapter { voucherType ->
            viewModel.onVoucherTypeSelected(voucherType)
        }
        viewBinding.voucherTypeList.adapter = voucherTypeListAdapter
    }

    private fun observeViewModel() {
        viewModel.apply {
            voucherTypes.observeAsData(viewLifecycleOwner) { voucherTypeList ->
                voucherTypeListAdapter.setVoucherTypes(voucherTypeList)
            }
            // true shows the overlay and false hides it.
            loading.observeAsData(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    loadingView.show()
                } else {
                    loadingView.hide()
                }
            }
            // Finishing the activity closes the whole screen, not only this fragment.
            navigateBack.observeAsEvent(viewLifecycleOwner) {
                requireActivity().finish()
            }
            // Only GenericVoucherTypeError shows a dialog. Any other error type is ignored by this
            // observer.
            error.observeAsData(viewLifecycleOwner) { error ->
                if (error.type == VoucherConfigError.GenericVoucherTypeError) {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.DEFAULT)
                        .setContentText(R.string.error_inesperado)
                        .addButton(R.string.Aceptar, GenericAlertDialog.ButtonStyle.NORMAL) {
                            // Tells the view model this error was handled once the user dismisses
                            // the alert.
                            viewModel.onErrorResolved(error)
                        }
                        .build(requireContext())
                        .show()
                }
            }
        }
    }

}
