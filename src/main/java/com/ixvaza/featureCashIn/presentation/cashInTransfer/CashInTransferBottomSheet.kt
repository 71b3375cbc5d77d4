/*
 * Shows account transfer details bound to CashInTransferViewModel and turns the view model's
 * events into Android actions: sharing the account info through a chooser, copying a value to the
 * clipboard with a toast, dismissing the sheet, and showing a warning dialog. The binding is
 * created in onCreateView, and onViewCreated then builds the loading overlay on its root before
 * subscribing to the view model. Back presses go to the view model instead of closing the sheet,
 * so the sheet closes when navigateBack emits.
 */
package com.ixvaza.featureCashIn.presentation.cashInTransfer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.app.ShareCompat
import com.ixvaza.featureCashIn.R
import com.ixvaza.featureCashIn.databinding.FragmentCashInTransferBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.dialogs.AlwaysExpandedBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.ApiFailure

class CashInTransferBottomSheet : AlwaysExpandedBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; as a lateinit it throws if read before then.
     */
    private lateinit var viewBinding: FragmentCashInTransferBinding
    /**
     * Created in setupBackHandler, which onViewCreated calls before observeViewModel, so the
     * loading observer always finds it set.
     */
    private lateinit var loadingView: LoadingViewInterface

    private val viewModel: CashInTransferViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog window exists by this point, so the custom enter and exit animations can be
        // set on it here.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimations
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = FragmentCashInTransferBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackHandler()
        observeViewModel()
    }

    private fun setupBackHandler() {
        // Despite the method name, the loading overlay is also built here, attached to clRoot and
        // inflated from dialog_loading.
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.dialog_loading,
            LayoutInflater.from(requireContext())
        )

        // The callback is tied to this fragment's lifecycle and replaces the default back action
        // while registered, leaving the decision to backRequested.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.backRequested()
        }
    }

    private fun shareAccountInfo(name: String, cbu: String, alias: String) {
        // The shared text fills the format string with the name, the app name, the cbu and the
        // alias, in that order.
        ShareCompat.IntentBuilder.from(requireActivity())
            .setType("text/plain")
            .setChooserTitle(this.resources.getString(R.string.mi_cvu))
            .setText(
                getString(
                    R.string.feature_cash_in_transfer_share_account_info,
                    name,
                    getString(R.string.mpos_app_name),
                    cbu,
                    alias
                )
            )
            .startChooser()
    }

    private fun copyToClipboard(title: String, message: String) {
        // The toast shows only the title, which also becomes the clip label, while the message is
        // the copied content.
        Toast.makeText(requireContext(), title, Toast.LENGTH_SHORT).show()
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        val clip = ClipData.newPlainText(title, message)
        clipboard.setPrimaryClip(clip)
    }

    private fun observeViewModel() {
        viewModel.loading.observeAsData(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingView.show()
            } else {
                loadingView.hide()
            }
        }

        viewModel.shareSubsidiaryAccountInfoNavigation.observeAsEvent(viewLifecycleOwner) {
            shareAccountInfo(it.name, it.cbu, it.alias)
        }

        viewModel.onCopyCbu.observeAsEvent(viewLifecycleOwner) {
            copyToClipboard(
                getString(R.string.cvu_copy_title),
                it
            )
        }

        viewModel.onCopyAlias.observeAsEvent(viewLifecycleOwner) {
            copyToClipboard(
                getString(R.string.alias_copy_title),
                it
            )
        }

        viewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            this@CashInTransferBottomSheet.dismiss()
        }

        // Only IOFailure errors raise a dialog here; other error types are not shown by this
        // observer.
        viewModel.getError().observeAsData(viewLifecycleOwner) { error ->
            if (error.type is ApiFailure.IOFailure) {
                val builder =
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                // A missing message falls back to the generic title, and a missing description
                // becomes an empty text.
                val title = error.message ?: getString(R.string.generic_dialog_error_title)
                val description = error.description ?: ""

                builder.setTitle(title)
                    .setContentText(description)
                    .addButton(R.string.understood, GenericAlertDialog.ButtonStyle.DISMISS) {
                        // The button reports the same error object back to the view model.
                        viewModel.onErrorNotResolved(error)
                    }
                    .build(requireContext())
                    .show()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the sheet needs no bundle to start.
         */
        fun newInstance() = CashInTransferBottomSheet()
    }
}
