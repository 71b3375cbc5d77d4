/*
 * Shows a modal list of strings and reports the tapped position to a listener. newInstance checks
 * the options and stores title, options and the cancelable flag in the arguments. onCreateDialog
 * rebuilds the AlertDialog from those arguments each time. A cancelable dialog adds a cancel
 * button and closes on an outside touch; otherwise neither applies.
 */
package com.ixvaza.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvaza.mpossdk.R;

import java.util.ArrayList;
import java.util.List;

public class SelectFromListDialog extends DialogFragment {

    /**
     * Title, options and the cancelable flag are stored in the arguments Bundle. The listener
     * exists only in this field.
     */
    private SelectFromListDialogListener listener;
    /**
     * Set by newInstance, then read again from the arguments in onCreateDialog, so the Bundle
     * value is what counts.
     */
    private boolean cancelable = true;

    public static SelectFromListDialog newInstance(String title, List<String> options,
                                                   boolean cancelable, SelectFromListDialogListener listener){
        SelectFromListDialog selectFromListDialog = new SelectFromListDialog();

        // An empty list throws; a null list fails here with NullPointerException. The options are
        // copied into a new ArrayList for the Bundle.
        if (options.isEmpty()){
            throw new IllegalArgumentException("Invalid dialog options");
        }

        // When the system recreates the fragment through its no-argument constructor, this stays
        // null and a tap only dismisses the dialog.
        selectFromListDialog.listener = listener;
        selectFromListDialog.cancelable = cancelable;

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("cancelable", cancelable);
        args.putStringArrayList("options", new ArrayList<>(options));
        selectFromListDialog.setArguments(args);

        return selectFromListDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        final ArrayList<String> options = getArguments().getStringArrayList("options");
        // Defaults to true if the argument is absent. setCancelable governs back-press dismissal,
        // and setCanceledOnTouchOutside below governs outside taps.
        cancelable = getArguments().getBoolean("cancelable", true);
        setCancelable(cancelable);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        if (cancelable) {
            builder.setNegativeButton(getContext().getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        builder.setTitle(title)
                .setItems(options.toArray(new CharSequence[options.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the zero-based position in options, so the listener can read
                        // options.get(which) to get the label.
                        if (listener != null) {
                            listener.onOptionSelected(options, which);
                        }
                        dialog.dismiss();
                    }
                });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Receives the full option list together with the chosen zero-based index.
     */
    public interface SelectFromListDialogListener{
        void onOptionSelected(List<String> options, int optionIndex);
    }
}
