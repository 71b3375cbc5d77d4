/*
 * Shows the details screen for one card and reacts to a CardActionViewModel built from the card id
 * in the navigation arguments together with a CardDetailsViewModel. onCreateView inflates the
 * layout and hands the view model to data binding. onViewCreated then sets up insets, back press,
 * swipe-to-refresh and two loading overlays, and only after that subscribes to the view model's
 * streams. Each stream leads to one outcome: an overlay state, the balance text, navigation to PIN
 * generation or a success screen, an alert dialog, a web page, or the phone dialer. The overlays
 * must exist before observation starts, and setupViews running first ensures that.
 */
package main.view.home.account.cards.details.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.mpossdk.databinding.CardDetailsFragmentLayoutBinding
import com.ixvaza.view.dialogs.genericAlert.GenericAlertDialog
import com.ixvaza.view.extensions.updatePadding
import com.ixvaza.view.loading.LoadingViewInterface
import com.ixvaza.view.loading.OverlayLoadingViewHelper
import com.ixvaza.viewutils.browser.WebLinkUtil
import com.ixvaza.viewutils.extensions.registerBackPressCallback
import com.ixvaza.viewutils.extensions.setClickableSpan
import com.ixvaza.viewutils.extensions.setStatusBarColor
import app.delivery.CardDetailsViewModel
import app.delivery.ErrorDialogs
import errors.CardError
import model.MaterialMoneyHelper
import app.cardDetails.CardDetailsFragmentArgs
import app.cardDetails.CardDetailsFragmentDirections
import app.cardDetails.PinGenerationDialogs
import app.location4.CardActionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CardDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: CardDetailsFragmentLayoutBinding

    private val detailsViewModel by viewModel<CardDetailsViewModel>()
    private val navArgs: CardDetailsFragmentArgs by navArgs()

    /**
     * Created lazily on first access, which happens in onCreateView. That access also resolves
     * navArgs and detailsViewModel, because both are passed to Koin as constructor parameters.
     */
    private val cardViewModel: CardActionViewModel by viewModel {
        parametersOf(navArgs.cardId, detailsViewModel)
    }

    /**
     * Set by the first card emission and never cleared for this fragment instance; it decides
     * which overlay a loading state uses.
     */
    private var cardLoaded: Boolean = false
    private lateinit var fullLoadingView: LoadingViewInterface
    private lateinit var partialLoadingView: LoadingViewInterface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = CardDetailsFragmentLayoutBinding.inflate(inflater, container, false)
        // Setting a lifecycle owner lets binding expressions observe LiveData from the view model;
        // without it, bound values are not updated.
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = cardViewModel
        return viewBinding.root
    }

    /**
     * This order is required because the observers use fullLoadingView and partialLoadingView,
     * which are lateinit and only created in setupViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * The overlay, parent and layout match the full overlay; only the background color resource
     * set here differs.
     */
    private fun createPartialLoadingView(): LoadingViewInterface {
        return OverlayLoadingViewHelper(
                viewBinding.clRoot,
                R.layout.dialog_loading,
                LayoutInflater.from(context)
        ).apply {
            setBackgroundColorRes(R.color.black_half_alpha)
        }
    }

    private fun setupViews() {
        // Pads top and bottom with the system insets and consumes them, leaving left and right untouched
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            view.updatePadding(
                    top = insets.systemWindowInsetTop,
                    bottom = insets.systemWindowInsetBottom
            )
            insets.replaceSystemWindowInsets(
                    insets.systemWindowInsetLeft, 0,
                    insets.systemWindowInsetRight, 0)
        }
        // Asks for a fresh inset dispatch so the listener runs even if insets were dispatched
        // before it was attached.
        ViewCompat.requestApplyInsets(viewBinding.root)
        requireActivity().setStatusBarColor()
        // Back press is passed to the view model instead of popping here; the screen only leaves
        // when getNavigateBack emits.
        registerBackPressCallback {
            cardViewModel.backRequestedByUser()
        }
        // The refresh spinner is not stopped here; the loading observer clears it once loading
        // turns false.
        viewBinding.srlSwipe.setOnRefreshListener {
            cardViewModel.refreshCards()
        }

        fullLoadingView = OverlayLoadingViewHelper(
                viewBinding.clRoot,
                R.layout.dialog_loading,
                LayoutInflater.from(context)
        )
        partialLoadingView = createPartialLoadingView()
    }

    private fun observeViewModel() {
        // The card value itself is not used here, since the bound layout renders it; this observer
        // only records that a card has arrived.
        cardViewModel.getCard().observeAsData(viewLifecycleOwner) {
            cardLoaded = true
        }
        // Once a card has been shown, further loads only use the partial overlay
        cardViewModel.loading.observeAsData(viewLifecycleOwner) { loading ->
            if (!loading) viewBinding.srlSwipe.isRefreshing = false
            // Trace: on the first load (cardLoaded false, loading true) the full overlay shows.
            // When the card arrives and loading turns false, both overlays hide. A later
            // pull-to-refresh (cardLoaded true, loading true) shows only the partial overlay.
            // Hiding both overlays on false covers either one being open.
            if (cardLoaded) {
                if (loading) {
                    partialLoadingView.show()
                } else {
                    fullLoadingView.hide()
                    partialLoadingView.hide()
                }
            } else {
                if (loading) {
                    fullLoadingView.show()
                } else {
                    fullLoadingView.hide()
                    partialLoadingView.hide()
                }
            }
        }
        // The amount is formatted by MaterialMoneyHelper and placed into the composed string
        // resource.
        cardViewModel.getCurrentBalance().observeAsData(viewLifecycleOwner) {
            viewBinding.tvCurrentBalance.text =
                requireContext().getString(
                    R.string.available_founds_composed,
                    MaterialMoneyHelper.asString(it)
                )
        }

        cardViewModel.getNavigateBack().observeAsEvent(viewLifecycleOwner) {
            // popBackStack returns false when there is no entry to pop, such as when this is the
            // start destination; the hosting activity is finished instead.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }

        // Reprint and suspend results both navigate to PIN generation with the card id; the
        // boolean is true for reprint and false for suspend.
        cardViewModel.getReprintResult().observeAsEvent(viewLifecycleOwner) { cardNav ->
            val action =
                CardDetailsFragmentDirections.toPinGeneration(cardNav.cardId, true)
            findNavController().navigate(action)
        }

        cardViewModel.getSuspendResult().observeAsEvent(viewLifecycleOwner) { cardNav ->
            val action = CardDetailsFragmentDirections.toPinGeneration(cardNav.cardId, false)
            findNavController().navigate(action)
        }

        // Each listed error type shows a warning dialog whose buttons report back to the view
        // model; any other type shows nothing.
        cardViewModel.getError().observeAsData(viewLifecycleOwner) { error ->
            when (error.type) {
                CardError.Type.CardNotFound -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText(getString(R.string.card_not_found))
                        .addButton(
                            R.string.retry,
                            GenericAlertDialog.ButtonStyle.NORMAL
                        ) {
                            // The retry button calls handleSuspendError, while the exit button
                            // below calls handleReprintError with the same error.
                            cardViewModel.handleSuspendError(error)
                        }
                        .addButton(
                            R.string.exit,
                            GenericAlertDialog.ButtonStyle.DISMISS
                        ) {
                            cardViewModel.handleReprintError(error)
                        }.build(requireContext()).show()
                }
                // Uses the error's own message, or the generic string resource when the message is
                // null.
                CardError.Type.Other -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText(error.message ?: getString(R.string.error_inesperado))
                        .addButton(
                            R.string.exit,
                            GenericAlertDialog.ButtonStyle.DISMISS
                        ) {
                            cardViewModel.handleReprintError(error)
                        }.build(requireContext()).show()
                }
                CardError.Type.NotImplemented -> {
                    GenericAlertDialog.Builder(GenericAlertDialog.DialogType.WARNING)
                        .setContentText("Funcionalidad no implementada")
                        .addButton(
                            R.string.exit,
                            GenericAlertDialog.ButtonStyle.DISMISS
                        ) {
                            cardViewModel.handleReprintError(error)
                        }.build(requireContext()).show()
                }
                else -> {
                    // ignore
                }
            }
        }

        // The dialog is added to childFragmentManager, so it belongs to this fragment rather than
        // the activity.
        cardViewModel.getSuspendDirection().observeAsEvent(viewLifecycleOwner) { cardNav ->
            PinGenerationDialogs.PinDialogBuilder
                .build(cardNav.cardId)
                .show(childFragmentManager, "")
        }

        // The event's payload is not read; any emission opens the error dialog.
        cardViewModel.getReprintDirection().observeAsEvent(viewLifecycleOwner) {
            val errorDialog = ErrorDialogs.newInstance()
            errorDialog.show(childFragmentManager, "")
        }

        // Opens the link's URL, passing four animation resources for the enter and exit
        // transitions.
        cardViewModel.getSupportHost().observeAsData(viewLifecycleOwner) { webLink ->
            WebLinkUtil.openWebSite(
                webLink.url,
                context,
                R.anim.layout_in_left,
                R.anim.layout_out_to_left_middle,
                R.anim.layout_in_from_left_middle,
                R.anim.layout_out_right
            )
        }

        // Only a true value rebuilds the reported-card text; false leaves the current text as it
        // is.
        cardViewModel.getCanSuspend().observeAsData(viewLifecycleOwner) { canSuspend ->
            if (canSuspend) {
                onReportedChanged()
            }
        }

        cardViewModel.getDismissDirection().observeAsEvent(viewLifecycleOwner) {
            findNavController().navigate(CardDetailsFragmentDirections.toNewCardSuccess())
        }

        // The same data value appears in the dialog message and serves as the number in the tel:
        // URI.
        cardViewModel.getSuspendContact().observeAsData(viewLifecycleOwner) {
            GenericAlertDialog.Builder(GenericAlertDialog.DialogType.CUSTOM)
                .setTitle(R.string.card_details_suspend_card)
                .setContentText(requireContext().getString(R.string.card_details_suspend_card_message, it.data))
                .addButton(
                    R.string.call_to_support,
                    GenericAlertDialog.ButtonStyle.NORMAL
                ) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", it.data)))
                    startActivity(intent)
                }.addButton(
                    R.string.close,
                    GenericAlertDialog.ButtonStyle.DISMISS
                ).build(requireContext()).show()

        }
    }

    private fun onReportedChanged() {
        SpannableStringBuilder()
        val documentLinkText =
            getText(R.string.card_is_reported_and_can_not_reprint) as SpannedString
        // The copy receives the new spans, while span positions are read from the original; both
        // have identical text, so the offsets match.
        val reportedText = SpannableString(documentLinkText)
        val annotations = (documentLinkText).getSpans(
            0,
            (documentLinkText).length,
            Annotation::class.java
        )
        // Only the first annotation marked as the support link becomes clickable
        annotations?.firstOrNull { it.value == "support_contact_link" }?.let {
            // Tapping the annotated range calls requestSupportCall on the view model.
            reportedText.setClickableSpan(
                documentLinkText.getSpanStart(it),
                documentLinkText.getSpanEnd(it),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) {
                cardViewModel.requestSupportCall()
            }
            // Colors the same range as the clickable span so the link stands out from the
            // surrounding text.
            reportedText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAlpha)),
                documentLinkText.getSpanStart(it),
                documentLinkText.getSpanEnd(it),
                0
            )
        }

        viewBinding.layoutCardReported.tvReportedDescription.apply {
            text = reportedText
            // LinkMovementMethod is needed for the TextView to deliver taps to clickable spans;
            // without it the link does not respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
