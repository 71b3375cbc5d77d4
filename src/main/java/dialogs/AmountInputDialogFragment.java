/*
 * Shows an alert dialog that asks for a money amount in a given currency, capped at a maximum, and
 * reports the entered value as a double. newInstance stores the texts, currency and cap in the
 * argument bundle. The base class's onCreateDialog then calls createContentView to build the input
 * and configureBuilder to add the buttons. This class's onCreateDialog keeps the OK button
 * disabled until the amount field reports a number. On OK, the caller's click listener runs first,
 * then the amount goes to the first AmountInputListener found among parent fragment, target
 * fragment and activity.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.ixvaza.mpossdk.R;
import com.ixvaza.view.text.AmountEditText;
import com.ixvaza.viewutils.general.SoftKeyboardUtils;
import com.model.ixvaza.model.MaterialCurrency;
import com.model.ixvaza.model.MaterialMoney;

import model.MaterialMoneyHelper;

public class AmountInputDialogFragment extends BaseDialogFragment {

    /**
     * A null button text is stored as null, read back later as empty, and so leaves that button
     * out. Retaining the instance keeps the listeners, which are held only in fields and not in
     * the bundle, across configuration changes.
     */
    public static AmountInputDialogFragment newInstance(String title,
                                                        String message,
                                                        String inputDescription,
                                                        @Nullable String btnOk,
                                                        @Nullable String btnCancel,
                                                        boolean cancelable,
                                                        MaterialCurrency currencyLocal,
                                                        double maxAmountLocal,
                                                        OnClickListener positiveListener,
                                                        OnClickListener negativeListener) {

        AmountInputDialogFragment f = new AmountInputDialogFragment();
        // The base class's positive field serves the cancel button here and its negative field the OK button
        f.setPositiveListener(negativeListener);
        f.setNegativeListener(positiveListener);
        f.setAllowCancel(cancelable);

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("input_description", inputDescription);
        args.putString("ok_text", btnOk);
        args.putString("cancel_text", btnCancel);
        args.putSerializable("currency", currencyLocal);
        args.putDouble("max_amount", maxAmountLocal);
        f.setArguments(args);
        f.setRetainInstance(true);
        return f;
    }

    private AmountEditText amountInput;
    private MaterialCurrency currency;
    private double maxAmount;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View customView = inflater.inflate(R.layout.material_input_view, null);
        // amountInput is assigned while super.onCreateDialog runs, which is why this class's
        // onCreateDialog can attach its listener right after calling super.
        amountInput = (AmountEditText) customView.findViewById(R.id.inputAmount);
        currency = (MaterialCurrency) getArguments().getSerializable("currency");
        maxAmount = getArguments().getDouble("max_amount");

        amountInput.setCurrency(currency);
        amountInput.setMaxAmount(maxAmount);
        ((AppCompatTextView) customView.findViewById(R.id.inputDescription)).setText(getArguments().getString("input_description"));
        return customView;
    }

    @Override
    protected void configureBuilder(AlertDialog.Builder builder) {
        // getString with a default returns the empty string both for a missing key and for a
        // stored null.
        final String btnOk = getArguments().getString("ok_text", "");
        final String btnCancel = getArguments().getString("cancel_text", "");

        if (!btnOk.isEmpty()) {
            builder.setPositiveButton(btnOk, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // negativeListener holds the positive listener given to newInstance, so the
                    // caller's OK callback runs before the amount is read and reported.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, which);
                    }
                    double rawAmount = MaterialMoneyHelper.getRawAmount(amountInput.getAmount());
                    // findInputListener is looked up twice; when none is found, the amount is
                    // simply not delivered.
                    if (findInputListener() != null) findInputListener().onInput(rawAmount);
                    SoftKeyboardUtils.INSTANCE.hideSoftKeyboard(getActivity(),amountInput);

                }
            });
        }
        if (!btnCancel.isEmpty()) {
            builder.setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, which);
                    }
                }
            });
        }
    }

    /**
     * Checks candidates in a fixed order: parent fragment, then target fragment, then hosting
     * activity. The first that implements AmountInputListener wins, and null comes back when none
     * does.
     */
    private AmountInputListener findInputListener() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof AmountInputListener) {
            return (AmountInputListener) parentFragment;
        }

        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof AmountInputListener) {
            return (AmountInputListener) targetFragment;
        }

        Activity activity = getActivity();
        if (activity instanceof AmountInputListener) {
            return (AmountInputListener) activity;
        }
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dialog buttons exist only once the dialog is shown, so OK is disabled in the show
        // listener and stays off until a number is typed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInter) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            }
        });
        // The field switches OK on and off as it gains or loses a number; plain amount changes are
        // ignored.
        amountInput.setListener(new AmountEditText.AmountEditTextListener() {
            @Override
            public void onNoNumberInserted() {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            }

            @Override
            public void onNumberInserted() {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            }

            @Override
            public void onAmountChanged(MaterialMoney mAmount) {

            }
        });
        return dialog;
    }


    /**
     * Implemented by the parent fragment, target fragment or activity to receive the entered
     * amount.
     */
    public interface AmountInputListener {
        void onInput(double value);
    }

}
