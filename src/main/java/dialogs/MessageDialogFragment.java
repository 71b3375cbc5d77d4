/*
 * Shows a plain alert dialog with an optional title, an optional message and up to two buttons,
 * each passing its click to a listener the caller supplies. It does not build on
 * BaseDialogFragment and keeps its own listener fields and cancelable flag. OK is mapped to the
 * positive listener and cancel to the negative one. newInstance stores the texts in the argument
 * bundle and the listeners in fields, and retains the instance so those fields survive
 * configuration changes.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixvaza.mpossdk.R;

@Deprecated
public class MessageDialogFragment extends DialogFragment {
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    boolean cancelable;

    /**
     * Passes on the OK click; with a null listener the button only closes the dialog.
     */
    private void onPositiveClicked(DialogInterface dialogInterface, int which) {
        if (positiveListener != null) {
            positiveListener.onClick(dialogInterface, which);
        }
    }

    /**
     * Same for the cancel button and the negative listener.
     */
    private void onNegativeClicked(DialogInterface dialogInterface, int which) {
        if (negativeListener != null) {
            negativeListener.onClick(dialogInterface, which);
        }
    }

    /**
     * Listeners are passed on unchanged here, unlike AmountInputDialogFragment, which swaps them
     * between the base fields.
     */
    public static MessageDialogFragment newInstance(String title,
                                                    String message,
                                                    @Nullable String btnOk,
                                                    @Nullable String btnCancel,
                                                    boolean cancelable,
                                                    OnClickListener positiveListener,
                                                    OnClickListener negativeListener) {

        MessageDialogFragment f = new MessageDialogFragment();
        f.setNegativeListener(negativeListener);
        f.setPositiveListener(positiveListener);
        f.setAllowCancel(cancelable);

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("ok_text", btnOk);
        args.putString("cancel_text", btnCancel);
        f.setArguments(args);
        f.setRetainInstance(true);
        return f;
    }

    private void setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setAllowCancel(boolean allowCancel) {
        this.cancelable = allowCancel;
    }

    @Override
    public void dismiss() {
        // Allowing state loss avoids the exception a normal dismiss throws after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    public void setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every text is optional. An empty or null value leaves out the title, message or button,
        // so null for both button texts gives a dialog with no buttons.
        String title = getArguments().getString("title", "");
        String message = getArguments().getString("message", "");
        String btnOk = getArguments().getString("ok_text", "");
        String btnCancel = getArguments().getString("cancel_text", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MaterialDialogTheme);
        builder.setCancelable(cancelable);
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        if (!message.isEmpty()) {
            builder.setMessage(message);
        }
        if (!btnOk.isEmpty()) {
            builder.setPositiveButton(btnOk, (dialogInterface, which) -> MessageDialogFragment.this.onPositiveClicked(dialogInterface, which));
        }
        if (!btnCancel.isEmpty()) {
            builder.setNegativeButton(btnCancel, (dialogInterface, which) -> MessageDialogFragment.this.onNegativeClicked(dialogInterface, which));
        }

        return builder.create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment-level cancelable setting is kept equal to the builder's.
        setCancelable(cancelable);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained fragment, clearing the dismiss message keeps the teardown of the view
        // from counting as a dismissal.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }
}
