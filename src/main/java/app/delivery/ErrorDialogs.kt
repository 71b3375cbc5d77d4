/*
 * Shows a bottom sheet whose layout is bound to a DeliveryAddressViewModel. That view model is
 * built from the CardDetailsViewModel owned by the parent fragment, so the sheet and its parent
 * share one status. Observing the view model drives the button progress, a loading overlay,
 * cancelability, warning dialogs, the launch of the address-change activity and dismissal. An
 * address returned from that activity goes back through selectAddress. Every dismissal is reported
 * with onUserDismiss.
 */
package app.delivery

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AskAddressBottomSheetBinding
import com.ixvaza.utils.TransitionHelper
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.dialogs.AlwaysExpandedBottomSheetDialogFragment
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.model.ixvaza.model.Address
import errors.ErrorKind
import main.view.home.account.cards.details.view.CardReprintChangeAddressActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet that asks for the delivery address used to reprint a card.
 */
open class ErrorDialogs : AlwaysExpandedBottomSheetDialogFragment() {

    /**
     * This is assigned in onCreateView. setupBackHandler and the observers read it, so they must
     * run after the view is inflated.
     */
    private lateinit var viewBinding: AskAddressBottomSheetBinding
    /**
     * The view model is created lazily on first access, with askAddressViewModel as its parameter.
     * That parameter needs a parent fragment, so this sheet must be shown from inside a fragment.
     */
    private val reprintViewModel: DeliveryAddressViewModel by viewModel {
        parametersOf(askAddressViewModel)
    }
    private lateinit var loadingView: LoadingViewInterface
    /**
     * The parent fragment owns this state, not the sheet, so the state outlives each dismissal of
     * the sheet.
     */
    protected val askAddressViewModel: CardDetailsViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The state shared with the parent fragment, handed to the view model of each sheet.
     */
    protected fun sheetParameter(): CardDetailsViewModel = askAddressViewModel

    companion object {
        fun newInstance(): ErrorDialogs {
            return ErrorDialogs()
        }
    }

    /**
     * The overlay is built here before observeViewModel runs, because the loading observer calls
     * show and hide on it.
     */
    private fun setupBackHandler() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.overlay_top_rounded_translucent,
            LayoutInflater.from(requireContext())
        )
        requireActivity().onBackPressedDispatcher.addCallback(
            this@ErrorDialogs
        ) {
            // While this fragment is started, activity back presses are passed to the view model
            // here.
            reprintViewModel.backRequestedByUser()
        }
    }

    private fun observeViewModel() {
        // While loading, the sheet cannot be cancelled. Cancelability returns when loading ends.
        reprintViewModel.loading.observeAsData(this) { isLoading ->
            if (isLoading) {
                viewBinding.bReprint.startProgress()
                loadingView.show()
                isCancelable = false
            } else {
                viewBinding.bReprint.reset()
                loadingView.hide()
                isCancelable = true
            }
        }
        reprintViewModel.successWrapper.observeAsEvent(this) {
            // Request code 1 is the one matched in onActivityResult.
            startActivityForResult(
                Intent(
                    requireContext(),
                    CardReprintChangeAddressActivity::class.java
                ), 1
            )
            TransitionHelper.inToUpTransition(requireActivity())
        }
        reprintViewModel.error.observeAsData(this) {
            // If the message is null, a generic string resource is shown instead.
            val errorMessage = it.message ?: getString(R.string.error_inesperado)
            when (it.type) {
                // Both handled kinds show the same dialog and differ only in which view model
                // callback receives the error. Any other kind shows nothing.
                ErrorKind.SharedOperation -> showWarningDialog(errorMessage) {
                    reprintViewModel.onErrorResolved(it)
                }

                ErrorKind.Other -> {
                    showWarningDialog(errorMessage) {
                        reprintViewModel.onErrorNotResolved(it)
                    }
                }

                else -> {}
            }
        }
        reprintViewModel.navigateNextWrapper.observeAsEvent(this) {
            // The retry and the dismiss run only after the button's completion animation ends.
            viewBinding.bReprint.completeProgress {
                reprintViewModel.retryLoad()
                dismiss()
            }
        }
        // This observer is tied to the view lifecycle, so it stops when the view is destroyed.
        reprintViewModel.navigateBack.observeAsEvent(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root is not attached here because the returned view is placed by the fragment.
        // Binding the view model lets the layout read reprintViewModel directly.
        viewBinding = AskAddressBottomSheetBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@ErrorDialogs
            viewModel = reprintViewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackHandler()
        observeViewModel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If there is no dialog or window, the animation is simply not set.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimations
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled result, a missing extra or an extra that is not an Address changes nothing.
        if (requestCode == 1) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    (data?.getSerializableExtra("ADDRESS_EXTRA") as? Address)?.let {
                        reprintViewModel.selectAddress(it)
                    }
                }

                else -> { /* do nothing */
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including those started by navigateNextWrapper and
        // navigateBack.
        reprintViewModel.onUserDismiss()
    }
}
