/*
 * Base for alert dialog fragments whose onCreateDialog builds an AlertDialog from the title and
 * message arguments. It first asks the subclass for a content view and then lets it add buttons.
 * The click listeners and the cancelable flag live in fields that are set before the dialog is
 * shown.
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

public abstract class BaseDialogFragment extends DialogFragment {
    protected DialogInterface.OnClickListener positiveListener;
    protected DialogInterface.OnClickListener negativeListener;

    /**
     * Applied both to the builder in onCreateDialog and to the fragment in onCreateView, so the
     * two settings agree.
     */
    boolean cancelable;

    public void setAllowCancel(boolean allowCancel) {
        this.cancelable = allowCancel;
    }

    protected void setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    @Override
    public void dismiss() {
        // Allowing state loss avoids the exception a normal dismiss throws once the host has
        // already saved its state.
        dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title", "");
        String message = getArguments().getString("message", "");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MaterialDialogTheme);
        builder.setCancelable(cancelable);

        // createContentView runs before configureBuilder, so subclasses can use the views they
        // created there when adding buttons.
        View customView = createContentView(getActivity().getLayoutInflater());
        builder.setView(customView);

        if (!title.isEmpty()) {
            builder.setTitle(title);
        }
        if (!message.isEmpty()) {
            builder.setMessage(message);
        }

        configureBuilder(builder);
        return builder.create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(cancelable);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    protected abstract View createContentView(LayoutInflater layoutInflater);

    protected abstract void configureBuilder(AlertDialog.Builder builder);

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained fragment, clearing the dismiss message keeps the teardown of the view
        // from being reported as a dismissal of the dialog.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }

        super.onDestroyView();
    }
}
