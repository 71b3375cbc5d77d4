/*
 * Shows a themed alert dialog built from strings in the fragment arguments, hiding any title,
 * message or button whose text is empty. It holds no listener objects. Instead, each button click
 * looks up a receiver implementing OnClickListener on the parent fragment, the target fragment or
 * the activity, and calls onPositive or onNegative with a tag the caller supplied. The texts and
 * the tag travel in the arguments Bundle and the receiver is found at click time, so clicks still
 * reach a receiver after the fragment is recreated. The cancelable flag is kept only in a field,
 * so a recreated instance has it false.
 */
package com.ixvaza.view.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.ixvaza.view.dialogs.utils.DialogFragmentAllowingStateloss;

public class MaterialAlertDialogFragment extends DialogFragmentAllowingStateloss {
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String OK_TEXT = "ok_text";
    public static final String CANCEL_TEXT = "cancel_text";
    public static final String TAG = "tag";

    private boolean cancelable;
    /**
     * Copied from the arguments in onCreateDialog and passed to every callback. It lets one
     * receiver tell several dialogs apart.
     */
    private String tag;

    public interface OnClickListener {
        void onPositive(String tag);

        void onNegative(String tag);
    }

    // Parent fragment first, then target fragment, then the hosting activity
    private OnClickListener resolveClickListener() {
        if (getParentFragment() instanceof OnClickListener) return (OnClickListener) getParentFragment();
        else if (getTargetFragment() instanceof OnClickListener) return (OnClickListener) getTargetFragment();
        else if (getActivity() instanceof OnClickListener) return (OnClickListener) getActivity();
        else return null;
    }

    /**
     * Cancelable defaults to true in this overload.
     */
    public static MaterialAlertDialogFragment newInstance(String title, String message, String oText, String cText, String tag) {
        return newInstance(title, message, oText, cText, true, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(TITLE, "");
        String message = getArguments().getString(MESSAGE, "");
        String oText = getArguments().getString(OK_TEXT, "");
        String cText = getArguments().getString(CANCEL_TEXT, "");
        // No default is given, so a missing or null tag stays null and reaches the receiver as
        // null.
        tag = getArguments().getString(TAG);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        builder.setCancelable(cancelable);
        if (!title.isEmpty()) builder.setTitle(title);
        if (!message.isEmpty()) builder.setMessage(message);
        if (!oText.isEmpty()) builder.setPositiveButton(oText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The receiver is resolved twice per click, once for the check and once for the
                // call. With no receiver found, the click only dismisses the dialog.
                if (resolveClickListener() != null) resolveClickListener().onPositive(tag);
            }
        });
        if (!cText.isEmpty()) builder.setNegativeButton(cText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (resolveClickListener() != null) resolveClickListener().onNegative(tag);
            }
        });
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the fragment-level flag as well as the builder's, since DialogFragment applies its
        // own cancelable setting to the dialog it shows.
        setCancelable(cancelable);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static MaterialAlertDialogFragment newInstance(String title, String message, String oText, String cText, boolean cancelAble, String tag) {
        MaterialAlertDialogFragment frag = new MaterialAlertDialogFragment();
        frag.setCancelableFlag(cancelAble);

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putString(OK_TEXT, oText);
        args.putString(CANCEL_TEXT, cText);
        args.putString(TAG, tag);
        frag.setArguments(args);

        return frag;
    }

    private void setCancelableFlag(boolean b) {
        cancelable = b;
    }
}
