/*
 * Builds a themed alert dialog from four strings stored in the fragment arguments, leaving out any
 * title, message or button whose string is empty. The static factories put the strings in a Bundle
 * and keep the two click listeners and the cancelable flag in plain fields. onCreateDialog and
 * onCreateView read both back. Because the listeners and the flag exist only in fields, an
 * instance the system recreates from its arguments has null listeners and cancelable false.
 */
package com.ixvaza.view.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

@Deprecated
public class AlertDialogFragment extends DialogFragment {
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String OK_TEXT = "ok_text";
    public static final String CANCEL_TEXT = "cancel_text";

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Defaults to false until a factory sets it. The short factory passes true.
     */
    boolean cancelable;

    /**
     * Shortcut for the full factory with cancelable set to true.
     */
    public static AlertDialogFragment newInstance(String title, String message, String oText, String cText, DialogInterface.OnClickListener pListener, DialogInterface.OnClickListener nListener) {
        return newInstance(title, message, oText, cText, true, pListener, nListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bundle.getString with a default returns "" both for a missing key and for a stored null,
        // so a null text passed to the factory hides that part just as an empty one does.
        String title = getArguments().getString(TITLE, "");
        String message = getArguments().getString(MESSAGE, "");
        String oText = getArguments().getString(OK_TEXT, "");
        String cText = getArguments().getString(CANCEL_TEXT, "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        // The flag is also applied to the fragment in onCreateView, because DialogFragment applies
        // its own cancelable setting to the dialog it shows.
        builder.setCancelable(cancelable);
        if (!title.isEmpty()) builder.setTitle(title);
        if (!message.isEmpty()) builder.setMessage(message);
        // A null listener still adds the button. A click then only dismisses the dialog.
        if (!oText.isEmpty()) builder.setPositiveButton(oText, positiveListener);
        if (!cText.isEmpty()) builder.setNegativeButton(cText, negativeListener);
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(cancelable);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static AlertDialogFragment newInstance(String title, String message, String oText, String cText, boolean cancelAble, DialogInterface.OnClickListener pListener, DialogInterface.OnClickListener nListener) {
        AlertDialogFragment frag = new AlertDialogFragment();
        // Listeners and the flag go into fields, not the Bundle, so they last only as long as this
        // instance.
        frag.setNegativeListener(nListener);
        frag.setPositiveListener(pListener);
        frag.setCancelableFlag(cancelAble);

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(OK_TEXT, oText);
        args.putString(CANCEL_TEXT, cText);
        frag.setArguments(args);

        return frag;
    }

    private void setCancelableFlag(boolean b) {
        cancelable = b;
    }

    private void setNegativeListener(DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
    }

    private void setPositiveListener(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
    }
}
