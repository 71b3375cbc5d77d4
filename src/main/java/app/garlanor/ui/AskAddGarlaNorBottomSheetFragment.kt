/*
 * Shows a bottom sheet that takes a GarlaNor and a ServiceId from its arguments, hands the
 * GarlaNor to a GarlaNorViewModel owned by the parent fragment, and reflects that model's state.
 * The loading stream toggles the continue button's progress, an overlay and whether the sheet can
 * be cancelled. IO failures raise a warning dialog whose OK reports the error back to the model. A
 * skip event closes the sheet, after the button's completion animation when the item was saved,
 * and every dismissal calls onContinueRequested. Create the sheet through newInstance or showIn so
 * both arguments are present.
 */
package app.garlanor.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.AskAddGarlaNorBottomSheetBinding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.dialogs.AlwaysExpandedBottomSheetDialogFragment
import com.ixvaza.viewutils.extensions.showWarningDialog
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import results.ApiFailure
import tordetia.GarlaNor

class AskAddGarlaNorBottomSheetFragment() : AlwaysExpandedBottomSheetDialogFragment() {

    // View model is shared with the parent fragment
    private val viewModel: GarlaNorViewModel by viewModel(ownerProducer = { requireParentFragment() }) {
        parametersOf(serviceId)
    }

    private lateinit var viewBinding: AskAddGarlaNorBottomSheetBinding
    private lateinit var loadingView: LoadingViewInterface
    /**
     * Lazy, so the arguments are read on first use, after newInstance has attached them.
     */
    private val serviceId: ServiceId by lazy { serviceIdFrom(requireArguments()) }

    private fun observeViewModel() {
        // Runs on every view creation, so the model's selected card is set again after the view is
        // recreated.
        viewModel.selectCard(garlaNorFrom(arguments))
        viewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if(loading) {
                viewBinding.btnContinue.startProgress()
                loadingView.show()
            } else {
                viewBinding.btnContinue.reset()
                loadingView.hide()
            }
            // Stops back press or outside touch from closing the sheet while a request is running.
            isCancelable = !loading
        }
        viewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            viewBinding.btnContinue.reset()
            // Only IOFailure shows a dialog; any other error type just resets the button above.
            when(error.type) {
                is ApiFailure.IOFailure -> {
                    showWarningDialog(
                        error.message ?: getString(R.string.error_inesperado),
                        okCallback = {
                            viewModel.onErrorResolved(error)
                        })
                }
                else -> {}
            }
        }
        viewModel.skipState.observeAsEvent(viewLifecycleOwner) { navigationState ->
            if(navigationState.garlaNorSaved) {
                // When the item was saved, the sheet waits for the button's completion animation
                // before closing.
                viewBinding.btnContinue.completeProgress {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
    }

    private fun setupLoadingView() {
        loadingView = OverlayLoadingViewHelper(
            viewBinding.clRoot,
            R.layout.overlay_top_rounded_translucent,
            LayoutInflater.from(requireContext())
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimations
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = AskAddGarlaNorBottomSheetBinding.inflate(inflater, container, false)
        // Data-binding expressions that read LiveData from the model need a lifecycle owner to
        // update.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel
        return viewBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass handling, for every dismissal, including those triggered by
        // the skip event.
        viewModel.onContinueRequested()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The overlay must exist before the observers are attached, because the loading observer
        // uses it as soon as a value arrives.
        setupLoadingView()
        observeViewModel()
    }

    companion object {

        private const val SERVICE_ID_KEY = "SERVICE_ID_KEY"
        private const val TRANSPORT_CARD = "TRANSPORT_CARD_KEY"

        fun newInstance(garlaNor: GarlaNor, serviceId: ServiceId): AskAddGarlaNorBottomSheetFragment {
            return AskAddGarlaNorBottomSheetFragment().apply {
                arguments = Bundle().also {
                    it.putParcelable(TRANSPORT_CARD, garlaNor)
                    it.putParcelable(SERVICE_ID_KEY, serviceId)
                }
            }
        }

        fun showIn(
            garlaNor: GarlaNor,
            serviceId: ServiceId,
            fragmentManager: FragmentManager,
            tag: String = "SAVE_TRANSPORT_CARD_FRAGMENT_TAG"
        ): AskAddGarlaNorBottomSheetFragment {
            val fragment = AskAddGarlaNorBottomSheetFragment.newInstance(garlaNor, serviceId)
            fragment.show(fragmentManager, tag)
            return fragment
        }

        /**
         * The !! throws a NullPointerException if the bundle or its entry is missing.
         */
        fun serviceIdFrom(arguments: Bundle?) = arguments?.getParcelable<ServiceId>(SERVICE_ID_KEY)!!

        fun garlaNorFrom(arguments: Bundle?) = arguments?.getParcelable<GarlaNor>(TRANSPORT_CARD)!!
    }
}
