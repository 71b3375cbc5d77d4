/*
 * Shows a dialog where the user picks a preset tip from a list or types a fixed amount, then
 * reports the choice as a Charge. Every input arrives in the arguments bundle from newInstance,
 * and onCreateDialog inflates the layout before initView wires it. Both paths end in selectTip,
 * which tells the first TipSelectionListener found among target fragment, parent fragment and
 * activity, then dismisses the dialog. Cancel dismisses without reporting anything.
 */
package app.checkout.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.theme.TypefaceProvider;
import com.ixvaza.mpossdk.R;
import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;
import com.ixvaza.view.text.AmountEditText;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.model.ixvaza.model.Charge;
import com.model.ixvaza.model.FixedCharge;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;
import com.model.ixvaza.model.TipPercentage;

import java.util.ArrayList;

import model.MaterialMoneyHelper;

import utils.MigrationExtensionsKt;

public class TipDialogFragment extends DialogFragmentAllowingStateloss implements TipSelector {

    public interface TipSelectionListener {
        void onTipSelected(Charge tip);
    }

    private AmountEditText amountInput;
    private AppCompatButton manualTipButton;
    private AppCompatButton readyButton;
    private View dialogView;

    private void showAmountInput() {
        // INVISIBLE rather than GONE keeps the manual button's space in the layout while the
        // amount field and ready button appear; the soft keyboard then opens on the field.
        manualTipButton.setVisibility(View.INVISIBLE);
        amountInput.setVisibility(View.VISIBLE);
        readyButton.setVisibility(View.VISIBLE);
        SoftKeyboardUtils.INSTANCE.showSoftKeyboard(getActivity(), this, amountInput);
    }

    private TipSelectionListener getTipListener() {
        // Checked in this order, so a target fragment wins over the parent. When shown through
        // SaleSummaryFragment.showDialog, the parent check finds that fragment. Returns null when
        // none of the three implements the listener.
        if (getTargetFragment() instanceof TipSelectionListener) {
            return (TipSelectionListener) getTargetFragment();
        } else if (getParentFragment() instanceof TipSelectionListener) {
            return (TipSelectionListener) getParentFragment();
        } else if (getActivity() instanceof TipSelectionListener) {
            return (TipSelectionListener) getActivity();
        }
        return null;
    }

    public static TipDialogFragment newInstance(String tipTitle, String tipDescription,
                                                ArrayList<TipPercentage> tipItems,
                                                MaterialMoney saleAmount,
                                                Charge selectedTip,
                                                MaterialCurrency currency,
                                                Double maxAmount) {
        final Bundle args = new Bundle();
        // Empty title or description throws IllegalArgumentException; tipItems may be null or
        // empty, which makes initView open manual entry at once. maxAmount is unboxed to a
        // primitive double when stored.
        if (tipTitle.isEmpty() || tipDescription.isEmpty()
                ) {
            throw new IllegalArgumentException("Parametros de dialogo invalidos");
        }
        args.putString("TITLE", tipTitle);
        args.putString("DESCRIPTION", tipDescription);
        args.putSerializable("OPTIONS", tipItems);
        args.putSerializable("SALE_AMOUNT", saleAmount);
        args.putSerializable("SELECTED_TIP", selectedTip);
        args.putSerializable("CURRENCY", currency);
        args.putDouble("MAX_AMOUNT", maxAmount);

        TipDialogFragment tipDialog = new TipDialogFragment();
        tipDialog.setArguments(args);
        return tipDialog;
    }

    private void submitAmount(double maxAmount, MaterialCurrency currency) {
        // The typed text is trimmed and parsed by MaterialMoneyHelper with the maximum and
        // currency from the arguments; the money becomes a FixedCharge, so a manual tip is a fixed
        // amount rather than a percentage.
        String tipText = amountInput.getText().toString().trim();
        MaterialMoney inputMoney = MaterialMoneyHelper.fromString(tipText, maxAmount, currency);
        selectTip(new FixedCharge(inputMoney));
    }

    @Override
    public MaterialMoney getSaleAmount() {
        // Read from the arguments on each call; TipAdapter2 calls it while binding rows and
        // initView uses it for the current fixed tip.
        return (MaterialMoney) getArguments().getSerializable("SALE_AMOUNT");
    }

    private void initView() {
        final Typeface typefaceRegular = TypefaceProvider.getRegularTypeface(getContext());
        final Typeface typefaceMedium = TypefaceProvider.getMediumTypeface(getContext());

        AppCompatTextView description = (AppCompatTextView) dialogView.findViewById(R.id.description);
        description.setTypeface(typefaceRegular);
        description.setText(getArguments().getString("DESCRIPTION"));

        amountInput = (AmountEditText) dialogView.findViewById(R.id.amountTip);
        amountInput.setTypeface(typefaceRegular);

        final MaterialCurrency currency = ((MaterialCurrency) getArguments().getSerializable("CURRENCY"));
        // The field gets the same currency and maximum that submitAmount later uses to parse its
        // text.
        amountInput.setCurrency(currency);

        final double maxAmount = getArguments().getDouble("MAX_AMOUNT");
        amountInput.setMaxAmount(maxAmount);

        manualTipButton = (AppCompatButton) dialogView.findViewById(R.id.manualTipButton);
        manualTipButton.setTypeface(typefaceMedium);
        manualTipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAmountInput();
            }
        });

        readyButton = (AppCompatButton) dialogView.findViewById(R.id.ready);
        readyButton.setTypeface(typefaceMedium);

        final AppCompatButton cancelButton = (AppCompatButton) dialogView.findViewById(R.id.cancel);
        cancelButton.setTypeface(typefaceMedium);

        final Charge selectedTip = (Charge) getArguments().getSerializable("SELECTED_TIP");

        // A non-empty option list shows the preset rows with this dialog as their selector; with
        // none, the description is replaced by an enter-amount prompt and the amount field opens
        // straight away.
        if (getArguments().getSerializable("OPTIONS") != null && !((ArrayList) getArguments().getSerializable("OPTIONS")).isEmpty()) {
            RecyclerView optionsList = (RecyclerView) dialogView.findViewById(R.id.optionsList);
            optionsList.setVisibility(View.VISIBLE);
            optionsList.setAdapter(new TipAdapter2((ArrayList) getArguments().getSerializable("OPTIONS"), getContext(), this, selectedTip));
            optionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            description.setText(getString(R.string.Ingresa_un_monto));
            showAmountInput();
        }

        // A previously chosen fixed tip with a nonzero amount opens the amount field prefilled
        // with that amount, even when preset options are listed; a percentage tip or a zero fixed
        // tip leaves the field closed.
        if (selectedTip instanceof FixedCharge && !selectedTip.calculateCharge(getSaleAmount()).isZero()) {
            showAmountInput();
            amountInput.setText(MigrationExtensionsKt.getAsStringAmount(selectedTip, selectedTip.calculateCharge(getSaleAmount())));
        }

        readyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAmount(maxAmount, currency);
            }
        });

        amountInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action submits just like the ready button; returning false
                // lets the editor continue its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitAmount(maxAmount, currency);
                }
                return false;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without calling the listener, so the host keeps its previous tip.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the AlertDialog hosts the view; initView must run here,
        // before setView, since it looks up every child of dialogView.
        dialogView = View.inflate(getContext(), R.layout.tip_dialog_layout, null);
        initView();

        builder.setTitle(getArguments().getString("TITLE")).setView(dialogView);
        Dialog dialog = builder.create();

        // Sets the window animation style and asks that the soft keyboard start hidden.
        dialog.getWindow().getAttributes().windowAnimations = R.style.detailDialogAnimation;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    @Override
    public void selectTip(Charge tip) {
        // The listener is told before the dialog is dismissed.
        getTipListener().onTipSelected(tip);
        dismissAllowingStateLoss();
    }
}
