/*
 * The companion's build() puts the card id into the arguments, and Koin hands it to the view
 * model. onCreateView binds the layout to that view model. onViewCreated then ties the loading
 * state to the report button and the sheet's cancelability, and closes the sheet on success or on
 * a back request.
 */
package app.cardDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CardReportBottomSheetBinding
import com.ixvaza.viewutils.dialogs.AlwaysExpandedBottomSheetDialogFragment
import com.ixvaza.viewutils.extensions.showWarningDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom sheet that reports the card shown on the card details screen as stolen or lost
 * (card_report_bottom_sheet). It closes once the card is reported, or on cancel.
 */
class PinGenerationDialogs : AlwaysExpandedBottomSheetDialogFragment() {

    private lateinit var viewBinding: CardReportBottomSheetBinding
    /**
     * The view model is resolved lazily. requireArguments() throws for a sheet not made through
     * build(), since only build() sets the arguments.
     */
    private val reportViewModel: CardReportViewModel by viewModel {
        parametersOf(requireArguments().getString(CARD_ID))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = CardReportBottomSheetBinding.inflate(inflater, container, false).apply {
            // A lifecycle owner is needed for the layout's LiveData bindings to update the views.
            lifecycleOwner = this@PinGenerationDialogs
            viewModel = reportViewModel
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportViewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (loading) viewBinding.bReport.startProgress()
            // While the report is loading, the sheet cannot be dismissed by back or an outside
            // touch.
            isCancelable = !loading
        }
        reportViewModel.reported.observeAsEvent(viewLifecycleOwner) {
            // The sheet closes only after the button's progress animation completes.
            viewBinding.bReport.completeProgress { dismiss() }
        }
        reportViewModel.error.observeAsEvent(viewLifecycleOwner) { error ->
            viewBinding.bReport.reset()
            // An error without a message shows the generic unexpected-error text.
            showWarningDialog(error.message ?: getString(R.string.error_inesperado)) {}
        }
        reportViewModel.navigateBack.observeAsEvent(viewLifecycleOwner) { dismiss() }
    }

    companion object PinDialogBuilder {
        private const val CARD_ID = "CARD_ID"

        fun build(cardId: String): PinGenerationDialogs =
            PinGenerationDialogs().apply { arguments = bundleOf(CARD_ID to cardId) }
    }
}
