/*
 * Shows a bottom sheet of receipt-sharing methods and forwards the user's choice to a host
 * listener. onCreateView reads the configured methods from the injected
 * ReceiptSharingConfiguration, maps them to display models and gives them to a
 * HistoryMethodsAdapter. onViewCreated then observes the adapter's selection events and registers
 * a layout listener that forces the sheet open. A selection goes through onSharingMethodSelected
 * to whichever of parent fragment, target fragment or activity implements
 * OnShareReceiptRequestedListener, and then the sheet dismisses itself.
 */
package com.ixvaza.bottomSheetsDailogs;

import app.ui.theme.TypefaceProvider;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ReceiptSharingConfiguration;
import app.config.SharingMethod;
import app.di.Injector;
import app.mapping.Mapper;
import app.models.HistoryMethodModel;
import app.sms.SmsLauncher;

import com.ixvaza.history.modernHistory.sendReceipt.HistoryMethodMapper;
import com.ixvaza.history.modernHistory.sendReceipt.HistoryMethodsAdapter;
import com.ixvaza.mpossdk.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

public class ShareReceiptBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * The host implements this contract. onSharingMethodSelected maps each SharingMethod case to
     * exactly one of these seven callbacks, for example Email to onSendReceiptByMailRequested and
     * DownloadPdf to onSeeDocumentRequested.
     */
    public interface OnShareReceiptRequestedListener {
        void onShareReceiptRequested();
        void onSendReceiptByWhatsappRequested();
        void onSendReceiptByMailRequested();
        void onSendReceiptBySmsRequested();
        void onSeeDocumentRequested();
        void onPrintReceiptRequested();
        void onShowHtmlReceipt();
    }

    /**
     * Resolved lazily: the configuration is first fetched when onCreateView calls getValue.
     */
    private final Lazy<ReceiptSharingConfiguration> viewModel = Injector.inject(ReceiptSharingConfiguration.class);

    /**
     * Set in onCreateView and read in onViewCreated, so it holds a value only once the view has
     * been created.
     */
    private HistoryMethodsAdapter methodsAdapter;

    /**
     * Checks the parent fragment, then the target fragment, then the activity, and returns the
     * first that implements the listener, or null if none does. It is looked up again on every
     * call rather than cached.
     */
    private OnShareReceiptRequestedListener findShareReceiptListener() {
        if (getParentFragment() instanceof OnShareReceiptRequestedListener) {
            return (OnShareReceiptRequestedListener) getParentFragment();
        }
        if (getTargetFragment() instanceof OnShareReceiptRequestedListener) {
            return (OnShareReceiptRequestedListener) getTargetFragment();
        }
        if (getActivity() instanceof OnShareReceiptRequestedListener) {
            return (OnShareReceiptRequestedListener) getActivity();
        }

        return null;
    }

    /**
     * Runs on every global layout pass of the root view, so the expanded state and the callback
     * are reapplied each time. Any exception, such as the dialog not being a BottomSheetDialog or
     * the sheet view not being found, is printed and ignored.
     */
    private void expandBottomSheet() {
        try {
            //expand bottom sheet dialog
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With a peek height of 0 the collapsed state shows nothing, so the callback below
            // treats reaching it as a request to close.
            bottomSheetBehavior.setPeekHeight(0);

            // nuke if they swipe down.
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to observeAsEvent. When no listener
     * is found, nothing is forwarded and the sheet stays open.
     */
    private Unit onSharingMethodSelected(SharingMethod sharingMethod) {
        if(findShareReceiptListener() != null) {
            switch(sharingMethod) {
                case SharePdf:
                    findShareReceiptListener().onShareReceiptRequested();
                    break;
                case Email:
                    findShareReceiptListener().onSendReceiptByMailRequested();
                    break;
                case DownloadPdf:
                    findShareReceiptListener().onSeeDocumentRequested();
                    break;
                case WhatsApp:
                    findShareReceiptListener().onSendReceiptByWhatsappRequested();
                    break;
                case SMS:
                    // SMS is forwarded only when SmsLauncher reports it available for this
                    // context. Otherwise no callback fires, but the sheet still dismisses below.
                    if(SmsLauncher.INSTANCE.isAvailable(requireContext())) {
                        findShareReceiptListener().onSendReceiptBySmsRequested();
                    }
                    break;
                case LoadReceiptHtml:
                    findShareReceiptListener().onShowHtmlReceipt();
                    break;
                case Print:
                    findShareReceiptListener().onPrintReceiptRequested();
            }

            // Reached after any case, matched or not, as long as a listener exists.
            dismiss();
        }

        return Unit.INSTANCE;
    }

    public ShareReceiptBottomSheetDialogFragment() {
    }

    public static ShareReceiptBottomSheetDialogFragment newInstance() {
        Bundle args = new Bundle();
        ShareReceiptBottomSheetDialogFragment fragment = new ShareReceiptBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every dismissal, including those from a selection and from collapsing, goes through
     * dismissAllowingStateLoss, which does not throw if the host has already saved its state.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // When the isTablet resource is true, the window is set to wrap its width and fill the
        // height once the dialog is shown.
        if(getResources().getBoolean(R.bool.isTablet)) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.share_receipt_bottom_sheet, container, false);
        ((TextView) rootView.findViewById(R.id.title)).setTypeface(TypefaceProvider.getMediumTypeface(getContext()));

        RecyclerView methodsRecyclerView = (RecyclerView) rootView.findViewById(R.id.shareReceiptBsd_rv_methods);
        List<SharingMethod> historyMethods = viewModel.getValue().getHistoryMethods();
        Mapper<SharingMethod, HistoryMethodModel> methodMapper = new HistoryMethodMapper();
        // The adapter is also kept in a field so onViewCreated can subscribe to its selection
        // events.
        methodsRecyclerView.setAdapter(methodsAdapter = new HistoryMethodsAdapter(methodMapper.map(historyMethods)));

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewTreeObserver vto = view.getViewTreeObserver();
        // The listener is never removed, so expandBottomSheet runs on each layout pass, not just
        // the first.
        vto.addOnGlobalLayoutListener(this::expandBottomSheet);

        methodsAdapter.getSharingMethodSelected().observeAsEvent(this, this::onSharingMethodSelected);
    }
}
